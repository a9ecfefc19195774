// Stand-in for the performance SDK's session manager: tells a callback its current session.
package com.google.firebase.perf.session;

import android.content.Context;

import java.util.UUID;

import sessions.SessionCallback;

public class SessionManager {
    public final String sessionId = UUID.randomUUID().toString();

    public static void notifySession(SessionManager manager, Context context, SessionCallback callback) {
        callback.onSession(manager.sessionId);
    }
}
