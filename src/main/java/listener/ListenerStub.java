/*
 * A Binder carrying its connection's Holder and its listener object, both fixed at construction.
 */
package listener;

import android.os.Binder;

import common.Holder;

/**
 * The binder that stands for one listener on the service's side.
 */
public class ListenerStub extends Binder {
    public final Holder connection;
    public final Object listener;

    public ListenerStub(Holder connection, Object listener) {
        this.connection = connection;
        this.listener = listener;
    }
}
