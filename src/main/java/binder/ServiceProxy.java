package binder;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.M2_2;

/**
 * The client side of the service's binder.
 */
public class ServiceProxy extends M2_2 {
    public static final String DESCRIPTOR = "binder.IService";

    public ServiceProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
