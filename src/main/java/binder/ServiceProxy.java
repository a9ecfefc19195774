/*
 * Builds the proxy for a remote IBinder, tagged with the DESCRIPTOR string that names the remote
 * interface.
 */
package binder;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.BaseProxy;

/**
 * The client side of the service's binder.
 */
public class ServiceProxy extends BaseProxy {
    public static final String DESCRIPTOR = "binder.IService";

    public ServiceProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
