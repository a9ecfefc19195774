// Stand-in for androidx LiveData: the pending-value fields that a post goes through, the current value, and its observers.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LiveData {
    public static final Object NOT_SET = new Object();
    public final Object mDataLock = new Object();
    public volatile Object mPendingData = NOT_SET;
    public volatile Object mData;
    public final List<Observer> observers = new ArrayList<>();

    /**
     * Only stores the value; androidx's setValue also notifies active observers.
     */
    public void setValue(Object value) {
        mData = value;
    }

    public void observeForever(Observer observer) {
        observers.add(observer);
    }
}
