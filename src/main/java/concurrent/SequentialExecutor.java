/*
 * Queues every task. When the worker state is IDLE, it also submits a TaskRunnable of kind 18 to
 * the delegate as the worker.
 */
package concurrent;

import app.task.TaskRunnable;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs its tasks one at a time, in order, on a delegate executor.
 */
public class SequentialExecutor implements Executor {
    public final ArrayDeque queue = new ArrayDeque();
    public WorkerState workerRunningState = WorkerState.IDLE;
    public long workerRunCount;
    private final Executor delegate;

    public SequentialExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable task) {
        synchronized (queue) {
            queue.add(task);
            // While the state is anything but IDLE, the task only joins the queue and no new
            // worker is submitted.
            if (workerRunningState != WorkerState.IDLE) {
                return;
            }
        }
        // The delegate is called after the lock is released, not while holding the queue's
        // monitor.
        delegate.execute(new TaskRunnable(this, 18));
    }
}
