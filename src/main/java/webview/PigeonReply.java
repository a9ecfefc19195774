/*
 * Turns the Dart side's list answer into a call on the ReplyHelper.
 */
package webview;

import app.tasks.ReplyHelper;

import java.util.List;

/**
 * Takes the Dart side's answer to a call: an empty or one-value list for success, code, message and details for an
 * error, and no answer when the channel is not connected.
 */
public class PigeonReply {
    public final ReplyHelper callback;
    public final int kind;

    public PigeonReply(ReplyHelper callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    public void reply(Object answer) {
        List list = (List) answer;
        // A null answer means no reply arrived, and it is reported as a channel error.
        if (list == null) {
            callback.error("channel-error", "Unable to establish connection on channel.", "");
        } else if (list.size() > 1) {
            // With more than one element, the list is read as code, message and details.
            callback.error((String) list.get(0), (String) list.get(1), list.get(2));
        } else {
            // An empty list succeeds with null, and a list [v] succeeds with v.
            callback.success(list.isEmpty() ? null : list.get(0));
        }
    }
}
