/*
 * Wraps a checked RemoteException as the cause of an unchecked exception, so it can leave methods
 * that declare no exceptions.
 */
package remote;

import android.os.RemoteException;

/**
 * A failed binder call, unchecked.
 */
public class RemoteCallException extends RuntimeException {
    public RemoteCallException(RemoteException cause) {
        super(cause);
    }
}
