package recycler;

/**
 * An item animator that runs its queued animations together.
 */
public abstract class PendingAnimator {
    public long moveDuration = 250L;
    public long changeDuration = 250L;
}
