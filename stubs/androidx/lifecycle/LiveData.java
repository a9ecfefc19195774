// Stand-in for androidx LiveData: the pending-value fields that a post goes through, and the current value.
package androidx.lifecycle;

public class LiveData {
    public static final Object NOT_SET = new Object();
    public final Object mDataLock = new Object();
    public volatile Object mPendingData = NOT_SET;
    public volatile Object mData;

    public void setValue(Object value) {
        mData = value;
    }
}
