/*
 * Tracks the bound measurement service and holds back calls until a service is bound. enqueue runs
 * a call at once while service is set, and otherwise adds it to pendingCalls. onDisconnected
 * clears service, so calls made after a disconnect are queued again.
 */
package measurement;

import android.content.ComponentName;
import android.content.Intent;

import binder.ServiceProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Client of the measurement service: holds the bound service, and the calls made while it is not bound.
 */
public class ServiceClient extends Component {
    public static final String SERVICE = "com.google.android.gms.measurement.AppMeasurementService";
    public ServiceProxy service;
    public final List<Runnable> pendingCalls = new ArrayList<>();

    public ServiceClient(Analytics analytics) {
        super(analytics);
    }

    public void onDisconnected(ComponentName name) {
        checkThread();
        service = null;
        analytics.logger.verbose.logValue(name, "Disconnected from device MeasurementService");
    }

    /** Whether measurement goes to the remote service, the app itself declaring none. */
    public boolean usesRemoteService() {
        Intent intent = new Intent().setClassName(analytics.context, SERVICE);
        // An empty result means the app declares no service under that class name, and measurement
        // then goes to the remote service.
        return analytics.context.getPackageManager().queryIntentServices(intent, 0).isEmpty();
    }

    public ClientRequest buildRequest(boolean flag) {
        return new ClientRequest(analytics.context.getPackageName(), flag);
    }

    public void enqueue(Runnable call) {
        if (service != null) {
            call.run();
        } else {
            // Held calls are kept in the order in which they were enqueued.
            pendingCalls.add(call);
        }
    }
}
