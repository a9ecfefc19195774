/*
 * getHost returns the host field as set, which may be null.
 */
package fragment;

/**
 * A screen shown inside a host.
 */
public class HostedScreen {
    public Object content;
    public Object host;

    public Object getHost() {
        return host;
    }
}
