// Stand-in for the analytics SDK's measurement instance: runs its tasks and keeps the user id.
package com.google.android.gms.internal.measurement;

public class MeasurementSdk {
    public volatile String userId;

    public void execute(Runnable task) {
        task.run();
    }
}
