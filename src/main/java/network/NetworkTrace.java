/*
 * Groups a metric's name and value with the Clock and Timer that time it. Each instance owns a
 * fresh TraceDispatcher for sending its results on.
 */
package network;

import com.google.firebase.perf.util.Timer;

import timing.Clock;

import transport.TraceDispatcher;

/**
 * A network metric, timed by its timer.
 */
public class NetworkTrace {
    public final String name;
    public final String value;
    public final Clock clock;
    /**
     * The field is not final, so the timer can be replaced after construction.
     */
    public Timer timer;
    public TraceDispatcher dispatcher = new TraceDispatcher();

    public NetworkTrace(String name, String value, Clock clock, Timer timer) {
        this.name = name;
        this.value = value;
        this.clock = clock;
        this.timer = timer;
    }
}
