/*
 * The Runnable of a TriggerRegistry, with its behaviour chosen by kind. Only kind 3 does work: it
 * posts a TaskRunnable of kind 7 for a new TriggerCallback to the main-looper Scheduler. Every
 * other kind does nothing.
 */
package measurement;

import app.task.TaskRunnable;

/**
 * Work of the trigger registry; kind 3 has a registered trigger schedule an upload.
 */
public class TriggerTask implements Runnable {
    public final TriggerRegistry registry;
    public final int kind;

    public TriggerTask(TriggerRegistry registry, int kind) {
        this.registry = registry;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            Analytics analytics = registry.analytics;
            // The callback is posted rather than run, so it runs later on the main thread, after
            // run has returned.
            analytics.scheduler.post(new TaskRunnable(new TriggerCallback(analytics), 7));
        }
    }
}
