/*
 * Runs the service call chosen by kind, using the client's service and one ClientRequest.
 */
package measurement;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * A call of the client to its service; kind 0 sends the request.
 */
public class ClientCall implements Runnable {
    public static final int SEND_REQUEST = 1;
    public final ServiceClient client;
    public final ClientRequest request;
    public final int kind;

    public ClientCall(ServiceClient client, ClientRequest request, int kind) {
        this.client = client;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            try {
                Parcel data = client.service.obtainAndWriteInterfaceToken();
                data.writeString(request.packageName);
                // After the interface token, the package name goes out first, then the flag as 1
                // or 0.
                data.writeInt(request.flag ? 1 : 0);
                // SEND_REQUEST is the transaction code; it is separate from kind 0, which only
                // selects this branch.
                client.service.transactAndReadException(data, SEND_REQUEST);
            } catch (RemoteException e) {
                // A RemoteException is logged on the error channel and not rethrown, so run
                // returns normally.
                client.analytics.logger.error.logValue(e, "Failed to send request to the service");
            }
        }
    }
}
