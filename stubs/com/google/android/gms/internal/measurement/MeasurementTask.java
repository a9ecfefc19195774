// Stand-in for the analytics SDK's task that applies a value to the measurement instance; kind 0 sets the user id.
package com.google.android.gms.internal.measurement;

public class MeasurementTask implements Runnable {
    public final MeasurementSdk measurement;
    public final String value;
    public final int kind;

    public MeasurementTask(MeasurementSdk measurement, String value, int kind) {
        this.measurement = measurement;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            measurement.userId = value;
        }
    }
}
