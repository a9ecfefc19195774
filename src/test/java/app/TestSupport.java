/*
 * Helpers the Robolectric tests share: a substring search over the captured log, a loop that pumps
 * the main looper until a condition holds, a listener that keeps every result and error in arrival
 * order, and a binder that checks the service token, records each call, and can refuse one code.
 */
package app;

import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import binder.ServiceProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the log, waiting on the main looper, and a service binder that records its calls. */
final class TestSupport {
    static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains(text));
    }

    /** Idles the main looper until the condition holds, for work that other threads post. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 500 rounds of 10 ms, about five seconds. A condition that already holds
        // skips the loop, and the final assert fails the test on time-out.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A caller's listener that records every answer. */
    static final class Recorder implements callbacks.ResultListener, plugins.TraceCallback {
        final List<Object> seen = new ArrayList<>();

        @Override
        public void success(Object result) {
            seen.add(result);
        }

        @Override
        public void error(Exception e) {
            seen.add(e);
        }

        @Override
        public void error(Throwable error) {
            seen.add(error);
        }
    }

    static final class RecordingBinder extends Binder {
        final List<Integer> codes = new ArrayList<>();
        final List<IBinder> binders = new ArrayList<>();
        final List<String> strings = new ArrayList<>();
        /**
         * -1 refuses nothing. Set it to a code to make that call throw RemoteException before
         * anything is recorded.
         */
        int failOnCode = -1;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // A parcel written without the service's interface token throws here.
            data.enforceInterface(ServiceProxy.DESCRIPTOR);
            if (code == failOnCode) {
                throw new RemoteException("refused");
            }
            codes.add(code);
            // Only the send-request call carries a string; every other code is read as one binder.
            if (code == measurement.ClientCall.SEND_REQUEST) {
                strings.add(data.readString());
            } else {
                binders.add(data.readStrongBinder());
            }
            reply.writeNoException();
            return true;
        }
    }
}
