/*
 * Keeps a static instance slot and hands each message to the main thread as LiveData.postValue
 * does, through a TaskRunnable of kind 22.
 */
package background;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import app.task.TaskRunnable;

import messaging.RemoteMessageHolder;

/**
 * The latest message for the app in the foreground, posted as LiveData posts a value.
 */
public class BackgroundHandler extends LiveData {
    public static BackgroundHandler instance;

    public void handle(RemoteMessageHolder message) {
        boolean post;
        synchronized (mDataLock) {
            // Only a message that finds no value pending posts a task. A later message just
            // replaces the pending value, and no second task is posted.
            post = mPendingData == NOT_SET;
            mPendingData = message;
        }
        if (post) {
            new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, 22));
        }
    }
}
