/*
 * Carries the name and value of a requested network metric; both fields stay mutable.
 */
package performance;

/**
 * A request for a network metric: its name and value.
 */
public class TraceRequest {
    public String name;
    public String value;

    public TraceRequest(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
