/*
 * Keeps the Analytics it answers for, typed as Object.
 */
package measurement;

/**
 * Answer to a registered trigger.
 */
public class TriggerCallback {
    public Object analytics;

    public TriggerCallback(Analytics analytics) {
        this.analytics = analytics;
    }
}
