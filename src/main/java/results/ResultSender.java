/*
 * Forwards a success result to a CallbackHandle and an error result to an ErrorHandle, unchanged.
 */
package results;

import bridge.CallbackHandle;

import compat.ErrorHandle;

/**
 * Hands a plugin call's result to the caller's handle.
 */
public class ResultSender {
    public void success(Object result, CallbackHandle handle) {
        handle.success(result);
    }

    public void error(Object result, ErrorHandle handle) {
        handle.error(result);
    }
}
