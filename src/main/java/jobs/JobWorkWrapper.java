/*
 * Adapts one JobWorkItem to WorkItem, handing its Intent out and reporting its completion to the
 * engine's current job.
 */
package jobs;

import android.app.job.JobWorkItem;
import android.content.Intent;

/**
 * A work item of the running job.
 */
public class JobWorkWrapper implements WorkItem {
    public final JobEngine engine;
    public final JobWorkItem item;

    public JobWorkWrapper(JobEngine engine, JobWorkItem item) {
        this.engine = engine;
        this.item = item;
    }

    @Override
    public Intent getIntent() {
        return item.getIntent();
    }

    @Override
    public void complete() {
        synchronized (engine.lock) {
            // Completion is skipped when the engine holds no job parameters, so completing an item
            // after the job has ended does nothing.
            if (engine.params != null) {
                engine.params.completeWork(item);
            }
        }
    }
}
