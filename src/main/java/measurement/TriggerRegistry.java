/*
 * A Component that holds the PendingJob of its scheduled registration work, null until one is set.
 */
package measurement;

/**
 * Registers the app for upload triggers.
 */
public class TriggerRegistry extends Component {
    public PendingJob pendingJob;

    public TriggerRegistry(Analytics analytics) {
        super(analytics);
    }
}
