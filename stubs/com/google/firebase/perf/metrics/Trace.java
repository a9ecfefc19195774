// Stand-in for the performance SDK's trace: records when it starts.
package com.google.firebase.perf.metrics;

import appstate.AppStateSource;

import com.google.firebase.perf.session.gauges.GaugeManager;

import timing.Clock;

public class Trace {
    public final String name;
    public long startTime;

    public Trace(String name, Clock transportClock, Clock clock, AppStateSource appState, GaugeManager gauges) {
        this.name = name;
    }

    /**
     * A second start overwrites the time here; the SDK ignores it.
     */
    public void start() {
        startTime = System.currentTimeMillis();
    }
}
