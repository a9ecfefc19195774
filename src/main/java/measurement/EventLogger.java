/*
 * Holds five LogChannels, each created with its android.util.Log priority, from ERROR down to
 * VERBOSE. Callers log through the channel for a message's severity, as ClientCall uses error.
 */
package measurement;

import android.util.Log;

/**
 * The measurement log, one channel a level.
 */
public class EventLogger extends Component {
    public LogChannel error = new LogChannel(Log.ERROR);
    public LogChannel warn = new LogChannel(Log.WARN);
    public LogChannel info = new LogChannel(Log.INFO);
    public LogChannel debug = new LogChannel(Log.DEBUG);
    public LogChannel verbose = new LogChannel(Log.VERBOSE);

    public EventLogger(Analytics analytics) {
        super(analytics);
    }
}
