/*
 * A Component that holds a background flag and a SessionTimer; the constructor only passes the
 * Analytics up to Component.
 */
package measurement;

/**
 * Follows whether the app is in the background, and times its session.
 */
public class LifecycleTracker extends Component {
    public boolean inBackground;
    public SessionTimer sessionTimer = new SessionTimer();

    public LifecycleTracker(Analytics analytics) {
        super(analytics);
    }
}
