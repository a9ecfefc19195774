package listener;

/**
 * A listener kind that a ListenerStub registers with the service.
 */
public interface CallbackListener {
}
