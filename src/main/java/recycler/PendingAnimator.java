package recycler;

/**
 * An item animator that runs its queued animations together.
 */
public abstract class PendingAnimator {
}
