/*
 * Encodes an outgoing list by replacing each element with the identifier that the InstanceManager
 * returns for it, then marshalling those identifiers into a Parcel. Decoding unmarshalls such
 * bytes back into a list. getCodec returns the object itself, so the API and its codec are one
 * instance.
 */
package bridge;

import android.os.Parcel;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import messaging.PigeonChannel;

import webview.InstanceManager;

/**
 * The Dart side's WebView API, and its codec: a message list in a Parcel, native instances as their identifiers.
 */
public class WebViewApi implements PigeonChannel.Codec {
    public Object instanceManager;
    public Object messenger;

    public WebViewApi(InstanceManager instanceManager, Object messenger) {
        this.instanceManager = instanceManager;
        this.messenger = messenger;
    }

    public Object getCodec() {
        return this;
    }

    @Override
    public ByteBuffer encodeMessage(Object message) {
        List<Long> identifiers = new ArrayList<>();
        // The message must be a List. Each element is passed to add, and the Long it returns takes
        // the element's place, in the same order.
        for (Object instance : (List) message) {
            identifiers.add(((InstanceManager) instanceManager).add(instance));
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeList(identifiers);
            // marshall copies the Parcel's bytes into a new array, so the returned buffer stays
            // valid after recycle runs in the finally block.
            return ByteBuffer.wrap(parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        byte[] bytes = new byte[message.remaining()];
        // Copies the remaining bytes and moves the buffer's position to its limit.
        message.get(bytes);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the read position at the end of the data, so it is rewound before
            // reading.
            parcel.setDataPosition(0);
            // Returns the values as they were written, such as the identifiers from encodeMessage.
            // No instance lookup happens here.
            return parcel.readArrayList(WebViewApi.class.getClassLoader());
        } finally {
            parcel.recycle();
        }
    }
}
