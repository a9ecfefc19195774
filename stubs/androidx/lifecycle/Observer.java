// Stand-in for androidx's LiveData observer.
package androidx.lifecycle;

/**
 * Lacks androidx's onChanged method.
 */
public interface Observer {
}
