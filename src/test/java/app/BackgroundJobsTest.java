/*
 * Robolectric tests that run TaskRunnable and DispatchTask jobs by kind and check what each job
 * changes: the messaging background service, wake locks, executors, binder calls, futures and API
 * clients. Each test builds real objects and runs one job on the test thread with run(). When the
 * job posts its work elsewhere, the test then idles the main looper or waits with idleUntil. The
 * messaging service keeps static state (its executor, its queue and the BackgroundHandler
 * singleton), so resetPlugin replaces all of it before every test. Assertions read the shared
 * Recorder or check log output through logged().
 */
package app;

import android.app.ActivityManager;
import android.content.*;
import android.os.*;
import android.os.Process;
import androidx.lifecycle.LiveData;
import api.*;
import app.task.TaskRunnable;
import app.tasks.DispatchTask;
import background.*;
import binder.ServiceProxy;
import callbacks.*;
import client.BaseClient;
import com.google.common.util.concurrent.SettableFuture;
import common.Holder;
import concurrent.*;
import delay.DelayedCallback;
import io.flutter.plugins.firebase.messaging.*;
import java.io.IOException;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import listener.ListenerStub;
import messaging.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import plugin.ListenerRegistration;
import remote.RemoteCallException;
import result.ResultHolder;
import rpc.*;
import status.ConnectionStatus;
import wakelock.WakeLockHolder;

import static app.TestSupport.idleUntil;
import static app.TestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messaging jobs (TaskRunnable 12, 13, DispatchTask 6, 15) and concurrency, binder, rpc and api jobs (TaskRunnable 9 to 11, 17 to 26). */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Collects each value or error a listener-style job reports, in arrival order, so tests read
     * results by index.
     */
    private final TestSupport.Recorder listener = new TestSupport.Recorder();

    /** The service as the host builds it, counting its processor's ends. */
    public static class CountingService extends FlutterFirebaseMessagingBackgroundService {
        int finished;

        @Override
        public void processorFinished() {
            finished++;
            super.processorFinished();
        }
    }

    @Before
    public void resetPlugin() {
        // These fields are static and outlive a single test. Without this reset, a readiness flag,
        // a queued intent or a cached handler from one test would change the next one.
        FlutterFirebaseMessagingBackgroundService.flutterBackgroundExecutor = new BackgroundExecutor();
        FlutterFirebaseMessagingBackgroundService.messagingQueue.clear();
        BackgroundHandler.instance = null;
    }

    /**
     * Builds a message with its id under google.message_id and high priority. The message gets an
     * empty notification bundle only when withNotification is true.
     */
    private static RemoteMessageHolder message(String id, boolean withNotification) {
        Bundle data = new Bundle();
        data.putString("google.message_id", id);
        data.putString("google.priority", "high");
        if (withNotification) {
            data.putBundle("notification", new Bundle());
        }
        return new RemoteMessageHolder(data);
    }

    /**
     * Marshals the message through a Parcel and puts the raw bytes under the notification extra.
     * The service and kind 15 read this form, and RemoteMessageHolder.fromBytes turns it back into
     * a message.
     */
    private static Intent intentFor(RemoteMessageHolder message) {
        Parcel parcel = Parcel.obtain();
        message.writeToParcel(parcel, 0);
        return new Intent().putExtra("notification", parcel.marshall());
    }

    /**
     * Uses commit() so the handle is written before the service reads it. The second test shows
     * that a handle of 0 counts as no registered handler.
     */
    private void storeBackgroundHandle(long handle) {
        context.getSharedPreferences("io.flutter.firebase.messaging.callback", 0).edit().putLong("callback_handle", handle).commit();
    }

    /**
     * Makes ActivityManager list only this process, as foreground or cached. This choice decides
     * which branch of dispatch kind 6 runs.
     */
    private void setForeground(boolean foreground) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pid = Process.myPid();
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(context.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
    }

    /**
     * Creates a PendingResult by reflection through Robolectric's shadow factory, with code 0, no
     * data or extras, and not ordered. Its future completes once the job finishes the result.
     */
    private static BroadcastReceiver.PendingResult pendingResult() {
        return ReflectionHelpers.callStaticMethod(ShadowBroadcastPendingResult.class, "create",
                ReflectionHelpers.ClassParameter.from(int.class, 0), ReflectionHelpers.ClassParameter.from(String.class, null),
                ReflectionHelpers.ClassParameter.from(Bundle.class, null), ReflectionHelpers.ClassParameter.from(boolean.class, false));
    }

    /**
     * Reads back the id set by message(). The cast fails for any other object type.
     */
    private static String id(Object message) {
        return ((RemoteMessageHolder) message).data.getString("google.message_id");
    }

    @Test
    public void kinds13And12HandTheMessagesToDartInOrderThenStopTheService() throws InterruptedException {
        storeBackgroundHandle(7L);
        BackgroundExecutor executor = FlutterFirebaseMessagingBackgroundService.flutterBackgroundExecutor;
        // When the dispatcher is ready, messages go straight to the executor instead of waiting in
        // messagingQueue.
        executor.isCallbackDispatcherReady.set(true);
        CountingService service = Robolectric.setupService(CountingService.class);
        service.onStartCommand(intentFor(message("m1", false)), 0, 1);
        service.onStartCommand(intentFor(message("m2", false)), 0, 2);
        // One finished processing run is enough. By then both messages must have reached the
        // executor in start order, and the service stopped itself with the latest start id, 2.
        idleUntil(() -> service.finished == 1);
        assertEquals(Arrays.asList("m1", "m2"), Arrays.asList(id(executor.messages.get(0)), id(executor.messages.get(1))));
        assertEquals(2, shadowOf(service).getStopSelfId());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void kind13QueuesUntilDartIsReadyAndDropsWithoutAHandler() throws InterruptedException {
        storeBackgroundHandle(7L);
        CountingService service = Robolectric.setupService(CountingService.class);
        Intent early = intentFor(message("m1", false));
        service.onStartCommand(early, 0, 1);
        idleUntil(() -> service.finished == 1);
        // The dispatcher is not ready, so the intent itself waits in the queue instead of being
        // delivered.
        assertEquals(Arrays.asList(early), FlutterFirebaseMessagingBackgroundService.messagingQueue);

        // With the handle set to 0, the next message is dropped with a log line. The queue still
        // holds only the first intent, and the service stops with start id 2.
        storeBackgroundHandle(0L);
        service.onStartCommand(intentFor(message("m2", false)), 0, 2);
        idleUntil(() -> service.finished == 2);
        assertTrue(logged("no onBackgroundMessage handler has been registered"));
        assertEquals(2, shadowOf(service).getStopSelfId());
        assertEquals(1, FlutterFirebaseMessagingBackgroundService.messagingQueue.size());
    }

    @Test
    public void dispatch6DeliversAForegroundMessageAndStoresItsNotification() {
        setForeground(true);
        BroadcastReceiver.PendingResult result = pendingResult();
        RemoteMessageHolder message = message("m1", true);
        new DispatchTask(message, context, result, 6).run();
        // In the foreground the message is stored under its id at once, but delivery to
        // BackgroundHandler is posted to the main looper, so the test idles the looper first.
        assertSame(message, MessageStore.getInstance().messages.get("m1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(message, BackgroundHandler.instance.mData);
        // The pending result is finished in both the foreground and the background branch.
        assertTrue(shadowOf(result).getFuture().isDone());
    }

    @Test
    public void dispatch6StartsTheServiceForABackgroundMessage() {
        setForeground(false);
        BroadcastReceiver.PendingResult result = pendingResult();
        // When the process is cached, the job starts the background service with the same parcel
        // bytes and neither stores nor delivers the message itself.
        new DispatchTask(message("m2", false), context, result, 6).run();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FlutterFirebaseMessagingBackgroundService.class.getName(), started.getComponent().getClassName());
        assertEquals("m2", id(RemoteMessageHolder.fromBytes(started.getByteArrayExtra("notification"))));
        assertNull(MessageStore.getInstance().messages.get("m2"));
        assertNull(BackgroundHandler.instance);
        assertTrue(shadowOf(result).getFuture().isDone());
    }

    @Test
    public void dispatch15DeliversTheIntentAndReportsAFailedHandlingAsAnError() {
        // On success kind 15 posts delivery to the main looper and reports null to the listener.
        new DispatchTask(new IntentHandler(), intentFor(message("m3", false)), listener, 15).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("m3", id(BackgroundHandler.instance.mData));
        // An empty Intent has no notification extra. The resulting NullPointerException goes to
        // the listener as a second entry and does not escape run().
        new DispatchTask(new IntentHandler(), new Intent(), listener, 15).run();
        assertNull(listener.seen.get(0));
        assertTrue(listener.seen.get(1) instanceof NullPointerException);
        assertEquals(2, listener.seen.size());
    }

    @Test
    public void kind9ForceReleasesTheWakeLockOnTimeout() {
        WakeLockHolder holder = new WakeLockHolder(context, "sync");
        holder.acquire(1000);
        // Two acquires raise the count to 2 but hold one system wake lock. After 1000 ms on the
        // looper the lock is released outright, and the count falls to 0, not 1.
        holder.acquire(1000);
        PowerManager.WakeLock system = ShadowPowerManager.getLatestWakeLock();
        assertTrue(system.isHeld());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(system.isHeld());
        assertEquals(0, holder.count);
        assertTrue(logged("sync ** IS FORCE-RELEASED ON TIMEOUT **"));
    }

    @Test
    public void kind10CompletesTheListenerIfThereIsOne() {
        CallbackGuard guard = new CallbackGuard();
        // The first run has no listener and must do nothing. The second run completes the listener
        // once, so completed ends at 1.
        new TaskRunnable(guard, 10).run();
        AtomicInteger completed = new AtomicInteger();
        guard.listener = (CompletionListener) completed::incrementAndGet;
        new TaskRunnable(guard, 10).run();
        assertEquals(1, completed.get());
    }

    @Test
    public void kind11RegistersFiveListenersAndStopsAtTheFirstFailure() {
        TestSupport.RecordingBinder binder = new TestSupport.RecordingBinder();
        Holder connection = new Holder();
        connection.remote = new ServiceProxy(binder);
        ListenerRegistration registration = new ListenerRegistration(connection);
        new TaskRunnable(registration, 11).run();
        // These are the transaction codes in call order. The fifth call carries a ListenerStub
        // that wraps the registration itself.
        assertEquals(Arrays.asList(32, 84, 30, 31, 33), binder.codes);
        assertSame(registration, ((ListenerStub) binder.binders.get(4)).listener);

        binder.codes.clear();
        // When the third transaction fails, the sequence stops: the RemoteCallException escapes
        // run(), and only the first two codes were sent.
        binder.failOnCode = 30;
        assertThrows(RemoteCallException.class, () -> new TaskRunnable(registration, 11).run());
        assertEquals(Arrays.asList(32, 84), binder.codes);
        // A registration without a connection returns without throwing.
        new TaskRunnable(new ListenerRegistration(null), 11).run();
    }

    @Test
    public void kind17CancelsTheDelayedCallbackOnce() {
        AtomicInteger runs = new AtomicInteger();
        DelayedCallback delayed = new DelayedCallback(new Handler(Looper.getMainLooper()), runs::incrementAndGet, 100);
        new TaskRunnable(delayed, 17).run();
        // Running the job a second time must not fail. After 200 ms, past the 100 ms delay, the
        // callback still has not run.
        new TaskRunnable(delayed, 17).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(0, runs.get());
    }

    @Test
    public void kind18RunsTasksInOrderAndRecoversFromFailures() {
        List<Runnable> delegated = new ArrayList<>();
        // The delegate only collects workers, so the test decides when queued tasks run.
        SequentialExecutor executor = new SequentialExecutor(delegated::add);
        List<String> ran = new ArrayList<>();
        executor.execute(() -> ran.add("a"));
        executor.execute(() -> {
            throw new IllegalStateException("task failed");
        });
        executor.execute(() -> ran.add("c"));
        // One worker drains all three tasks in order. The second task's RuntimeException is logged
        // and skipped, so c still runs and the state goes back to IDLE.
        delegated.get(0).run();
        assertEquals(Arrays.asList("a", "c"), ran);
        assertTrue(logged("Exception while executing runnable"));
        assertEquals(WorkerState.IDLE, executor.workerRunningState);

        executor.execute(() -> {
            throw new AssertionError("fatal");
        });
        Runnable worker = delegated.get(delegated.size() - 1);
        // An Error is not swallowed and escapes the worker, yet the state is still reset to IDLE.
        assertThrows(AssertionError.class, worker::run);
        assertEquals(WorkerState.IDLE, executor.workerRunningState);
    }

    @Test
    public void kinds19And20CancelTheFutureAndClearThePair() {
        SettableFuture<Object> future = SettableFuture.create();
        new TaskRunnable(future, 19).run();
        assertTrue(future.isCancelled());
        PendingPair pair = new PendingPair();
        pair.first = "a";
        pair.second = "b";
        // Kind 19 cancels the future, and kind 20 sets both fields of the pair to null.
        new TaskRunnable(pair, 20).run();
        assertNull(pair.first);
        assertNull(pair.second);
    }

    @Test
    public void kind21TimesOutOnlyAPendingCall() throws InterruptedException {
        PendingRpc pending = new PendingRpc();
        new TaskRunnable(pending, 21).run();
        // A call still pending fails with an ExecutionException whose cause is an IOException with
        // the message TIMEOUT, and a line is logged.
        ExecutionException failure = assertThrows(ExecutionException.class, pending::get);
        assertEquals("TIMEOUT", ((IOException) failure.getCause()).getMessage());
        assertTrue(logged("No response"));

        // Clears earlier log lines so the negative check sees only the answered call's run.
        ShadowLog.clear();
        PendingRpc answered = new PendingRpc();
        answered.complete("done");
        new TaskRunnable(answered, 21).run();
        assertFalse(logged("No response"));
    }

    @Test
    public void kind22SetsOnlyTheLatestPostedValue() {
        BackgroundHandler handler = new BackgroundHandler();
        handler.handle(message("m1", false));
        // Two posts made before the looper runs collapse into one. Only the latest value, m2, is
        // set, and the pending slot returns to LiveData.NOT_SET.
        handler.handle(message("m2", false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("m2", id(handler.mData));
        assertSame(LiveData.NOT_SET, handler.mPendingData);
    }

    @Test
    public void kinds23And24ConnectAndSignOutTheClient() {
        BaseClient client = new BaseClient();
        ApiConnection connection = new ApiConnection(client);
        new TaskRunnable(connection, 23).run();
        assertTrue(client.connected);
        // Kind 24 reaches the client through a ConnectionRef and disconnects it with a reason that
        // names the client class and the sign-out.
        new TaskRunnable(new ConnectionRef(connection), 24).run();
        assertFalse(client.connected);
        assertEquals("client.BaseClient disconnecting because it was signed out.", client.disconnectReason);
    }

    @Test
    public void kinds25And26ReportTheStatusAndCheckTheirArguments() {
        List<ConnectionStatus> statuses = new ArrayList<>();
        new TaskRunnable(new ApiManager(statuses::add)).run();
        // Kind 25 passes a status with code 4 to the manager's consumer.
        assertEquals(4, statuses.get(0).code);
        // Constructing with a null ApiManager or a null owner throws at once. Running with a fresh
        // ApiOwner throws NullPointerException.
        assertThrows(NullPointerException.class, () -> new TaskRunnable((ApiManager) null));
        assertThrows(NullPointerException.class, () -> new TaskRunnable(new ApiOwner(), new ResultHolder()).run());
        assertThrows(NullPointerException.class, () -> new TaskRunnable(null, new ResultHolder()));
    }
}
