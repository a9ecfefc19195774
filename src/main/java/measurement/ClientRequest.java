/*
 * An immutable pair of a package name and a flag, which ClientCall writes to the service in that
 * order.
 */
package measurement;

/**
 * A request to the measurement service for one app package.
 */
public class ClientRequest {
    public final String packageName;
    public final boolean flag;

    public ClientRequest(String packageName, boolean flag) {
        this.packageName = packageName;
        this.flag = flag;
    }
}
