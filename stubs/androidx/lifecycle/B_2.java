// Stand-in for androidx LiveData's observer registration.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class B_2 {
    public final List<D_2> observers = new ArrayList<>();

    public void j(D_2 observer) {
        observers.add(observer);
    }
}
