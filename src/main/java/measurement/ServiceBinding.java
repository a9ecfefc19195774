/*
 * Holds the ServiceClient that a service connection reports to.
 */
package measurement;

/**
 * The connection of a client to the measurement service.
 */
public class ServiceBinding {
    public ServiceClient client;

    public ServiceBinding(ServiceClient client) {
        this.client = client;
    }
}
