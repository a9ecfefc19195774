/*
 * Copies a ResponseMessage's code, message and data into a map for the caller.
 */
package app.tasks;

import java.util.LinkedHashMap;
import java.util.Map;

import messages.ResponseMessage;

/**
 * Turns a response message into the map that is sent to the caller.
 */
public class ResponseMapper {
    public static Object mapResponse(ResponseMessage message) {
        // LinkedHashMap keeps the keys in the order code, message, data. A null field still gets
        // its entry.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", message.code);
        map.put("message", message.message);
        map.put("data", message.data);
        return map;
    }
}
