// Stand-in for androidx's LiveData observer.
package androidx.lifecycle;

public interface D_2 {
}
