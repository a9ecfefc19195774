package network;

import com.google.firebase.perf.util.q_2;

import timing.Clock;

import transport.TraceDispatcher;

/**
 * A network metric, timed by its timer.
 */
public class NetworkTrace {
    public final String name;
    public final String value;
    public final Clock clock;
    public q_2 timer;
    public TraceDispatcher dispatcher = new TraceDispatcher();

    public NetworkTrace(String name, String value, Clock clock, q_2 timer) {
        this.name = name;
        this.value = value;
        this.clock = clock;
        this.timer = timer;
    }
}
