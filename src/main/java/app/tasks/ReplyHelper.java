/*
 * Sends error replies to Errors.reportError. The kind field is stored but not read here.
 */
package app.tasks;

/**
 * The result of a call to the Dart side; kind 9 wants no value and logs an error.
 */
public class ReplyHelper {
    public final int kind;

    public ReplyHelper(int kind) {
        this.kind = kind;
    }

    public void success(Object value) {
    }

    public void error(String code, String message, Object details) {
        // String.valueOf turns null details into the text "null" instead of failing.
        Errors.reportError(code, message, String.valueOf(details));
    }
}
