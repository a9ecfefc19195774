/*
 * Runs the job chosen by kind, using two untyped arguments. Only kind 14 does anything here.
 */
package common;

import android.content.Intent;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import java.util.concurrent.CountDownLatch;

import messaging.RemoteMessageHolder;

/**
 * Runnable for messaging work on the main looper; kind 14 hands a message to the Dart side.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 14) {
            // Reads the message from the "notification" byte-array extra, so first must be an
            // Intent that carries it.
            RemoteMessageHolder message = RemoteMessageHolder.fromBytes(((Intent) first).getByteArrayExtra("notification"));
            // The latch's countDown is the completion callback, so a thread waiting on second
            // resumes once the background executor invokes it.
            FlutterFirebaseMessagingBackgroundService.flutterBackgroundExecutor.execute(message, ((CountDownLatch) second)::countDown);
        }
    }
}
