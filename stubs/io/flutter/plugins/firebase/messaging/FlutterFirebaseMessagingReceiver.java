// Stand-in for the messaging plugin's receiver: its table of notifications.
package io.flutter.plugins.firebase.messaging;

import java.util.HashMap;

public class FlutterFirebaseMessagingReceiver {
    public static HashMap notifications = new HashMap();
}
