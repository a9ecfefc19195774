/*
 * One object that serves as a binder, callback, notification and update listener for a plugin,
 * holding the connection Holder it registers with; it declares no methods of its own.
 */
package plugin;

import common.Holder;

import listener.BinderListener;
import listener.CallbackListener;
import listener.NotificationListener;
import listener.UpdateListener;

/**
 * Registers this plugin's listeners with the service of its connection (TaskRunnable kind 11).
 */
public class ListenerRegistration implements BinderListener, CallbackListener, NotificationListener, UpdateListener {
    public Holder connection;

    public ListenerRegistration(Holder connection) {
        this.connection = connection;
    }
}
