// Stand-in for the performance SDK's timer: d() starts it, X is its start time in microseconds.
package com.google.firebase.perf.util;

import java.util.concurrent.TimeUnit;

public class q_2 {
    public long X;

    public void d() {
        X = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
    }
}
