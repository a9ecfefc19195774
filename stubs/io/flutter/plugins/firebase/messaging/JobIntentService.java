// Stand-in for the messaging plugin's JobIntentService base: does the host's part of queueing work and running it.
package io.flutter.plugins.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.task.TaskRunnable;

import common.Holder;

import java.util.ArrayList;

import jobs.JobEngine;
import jobs.WorkItem;

import util.ContextStore;

public abstract class JobIntentService extends Service {
    public JobEngine mJobImpl;
    public final ArrayList mCompatQueue = new ArrayList();
    private boolean processing;

    @Override
    public void onCreate() {
        super.onCreate();
        ContextStore.applicationContext = getApplicationContext();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Always null here; the plugin returns its job engine's binder when one exists.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (mCompatQueue) {
            mCompatQueue.add(new WorkItem() {
                @Override
                public Intent getIntent() {
                    return intent;
                }

                @Override
                public void complete() {
                    stopSelf(startId);
                }
            });
            startProcessor();
        }
        return START_REDELIVER_INTENT;
    }

    private void startProcessor() {
        if (!processing) {
            processing = true;
            Holder holder = new Holder();
            holder.owner = this;
            holder.handler = new Handler(Looper.getMainLooper());
            // A plain thread here; the plugin runs its processor as an AsyncTask.
            new Thread(new TaskRunnable(holder, 13)).start();
        }
    }

    public void processorFinished() {
        synchronized (mCompatQueue) {
            processing = false;
            if (mCompatQueue.isEmpty()) {
                stopSelf();
            } else {
                startProcessor();
            }
        }
    }
}
