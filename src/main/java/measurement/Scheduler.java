/*
 * Posts work to a Handler bound to the main looper, so every posted task runs on the main thread,
 * in posting order.
 */
package measurement;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs measurement work on the main looper.
 */
public class Scheduler extends Component {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public Scheduler(Analytics analytics) {
        super(analytics);
    }

    public void post(Runnable task) {
        handler.post(task);
    }
}
