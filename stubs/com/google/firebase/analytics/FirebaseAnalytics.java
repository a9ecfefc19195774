// Stand-in for the analytics SDK's entry point: the measurement instance it calls through.
package com.google.firebase.analytics;

import com.google.android.gms.internal.measurement.E3;

public class FirebaseAnalytics {
    public E3 a;

    public FirebaseAnalytics(E3 a) {
        this.a = a;
    }
}
