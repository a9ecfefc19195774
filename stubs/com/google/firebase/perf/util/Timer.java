// Stand-in for the performance SDK's timer: reset() starts it, wallClockMicros is its start time.
package com.google.firebase.perf.util;

import java.util.concurrent.TimeUnit;

public class Timer {
    public long wallClockMicros;

    /**
     * Sets no high-resolution time, unlike the SDK's reset.
     */
    public void reset() {
        wallClockMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
    }
}
