// Stand-in for the analytics SDK's entry point: the measurement instance it calls through.
package com.google.firebase.analytics;

import com.google.android.gms.internal.measurement.MeasurementSdk;

public class FirebaseAnalytics {
    public MeasurementSdk measurement;

    public FirebaseAnalytics(MeasurementSdk measurement) {
        this.measurement = measurement;
    }
}
