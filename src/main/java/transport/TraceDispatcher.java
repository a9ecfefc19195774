/*
 * Records each dispatched start time in call order; the static clock is shared by every
 * dispatcher.
 */
package transport;

import java.util.ArrayList;
import java.util.List;

import proto.ProtoBuilder;
import proto.ProtoCallback;
import proto.ProtoMessage;

import timing.Clock;

/**
 * Sends performance data on.
 */
public class TraceDispatcher {
    public static Clock clock = new Clock(0);
    public final List<Long> startTimes = new ArrayList<>();

    public void dispatch(long startTime) {
        startTimes.add(startTime);
    }

    public void send(ProtoBuilder builder, ProtoCallback callback) {
        // The builder's instance is cast to ProtoMessage and passed on directly; it is null until
        // ensureInitialized runs, and the callback then gets null.
        callback.onMessage((ProtoMessage) builder.instance);
    }
}
