/*
 * Wraps the Bundle of a remote message and moves it through a Parcel: writeToParcel writes the
 * bundle, and fromBytes unmarshalls raw parcel bytes back into a holder.
 */
package messaging;

import android.os.Bundle;
import android.os.Parcel;

/**
 * A received remote message; its notification, when it has one, is the bundle under "notification".
 */
public class RemoteMessageHolder {
    public Bundle data;

    public RemoteMessageHolder(Bundle data) {
        this.data = data;
    }

    /**
     * Returns null when the bundle has no notification entry.
     */
    public Object getNotification() {
        return data.getBundle("notification");
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(data);
    }

    /** Reads a message back from the bytes of a parcel that writeToParcel wrote. */
    public static RemoteMessageHolder fromBytes(byte[] bytes) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the position at the end of the data, so it must be reset to 0
            // before readBundle.
            parcel.setDataPosition(0);
            // The class's own loader lets the bundle resolve the Parcelable values it holds.
            return new RemoteMessageHolder(parcel.readBundle(RemoteMessageHolder.class.getClassLoader()));
        } finally {
            // Recycling in finally returns the Parcel to the pool even when reading throws.
            parcel.recycle();
        }
    }
}
