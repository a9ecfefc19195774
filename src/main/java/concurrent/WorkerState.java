/*
 * The two worker states that SequentialExecutor reads; it starts as IDLE.
 */
package concurrent;

public enum WorkerState {
    IDLE,
    RUNNING
}
