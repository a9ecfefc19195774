/*
 * A mutable carrier of a code, a message and an untyped data payload.
 */
package messages;

/**
 * A plugin call's response.
 */
public class ResponseMessage {
    public String code;
    public String message;
    public Object data;
}
