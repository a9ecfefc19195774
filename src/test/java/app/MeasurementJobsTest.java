/*
 * Robolectric tests for TaskRunnable kinds 1 to 8, which work on an Analytics instance's upload
 * pipeline. The jobs clear and upload raw events in its SQLite database, drop or bind the
 * measurement service and run its queued calls, and schedule the upload job through JobScheduler.
 * All tests share one Analytics built on the application context and one main-looper Handler. Each
 * test runs a job and then checks database rows, the pending upload job, preferences or log
 * output. Several jobs post work to the main looper, so tests idle it or wait with idleUntil
 * before asserting.
 */
package app;

import android.app.job.*;
import android.content.*;
import android.content.pm.PackageInfo;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.*;
import app.task.TaskRunnable;
import binder.ServiceProxy;
import callbacks.PendingCall;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import measurement.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.util.ReflectionHelpers;

import static app.TestSupport.idleUntil;
import static app.TestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** TaskRunnable kinds 1 to 8. */
@RunWith(RobolectricTestRunner.class)
public class MeasurementJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Analytics analytics = new Analytics(context);
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Returns the pending upload job, or null when none is scheduled. Tests read its minimum
     * latency as the scheduled delay.
     */
    private JobInfo uploadJob() {
        return context.getSystemService(JobScheduler.class).getPendingJob(UploadScheduler.JOB_ID);
    }

    /**
     * Inserts one row per value. insertOrThrow makes a missing table fail the test at once.
     */
    private static void insert(SQLiteDatabase db, String table, String column, long... values) {
        for (long value : values) {
            ContentValues row = new ContentValues();
            row.put(column, value);
            db.insertOrThrow(table, null, row);
        }
    }

    private UploadController builtController() {
        UploadController controller = new UploadController(analytics);
        // Runs the initializing job, the kind 6 constructor, so the trigger, mapper and batch
        // store exist before kind 2 uses them.
        new TaskRunnable(controller, new UploadConfig()).run();
        return controller;
    }

    @Test
    public void kind1ResetsElapsedTimesAndLogsAFailingDatabase() {
        ResponseMapper mapper = new ResponseMapper(new UploadController(analytics));
        SQLiteDatabase db = mapper.getDatabase();
        insert(db, "raw_events", "elapsed_time", 5, 7);
        new TaskRunnable(mapper, 1).run();
        // Kind 1 sets elapsed_time to 0 on every raw event, so both rows, 5 and 7, now match.
        assertEquals(2, DatabaseUtils.queryNumEntries(db, "raw_events", "elapsed_time = 0"));

        db.execSQL("DROP TABLE raw_events");
        // With the table dropped, the job catches the failure and logs it instead of throwing.
        new TaskRunnable(mapper, 1).run();
        assertTrue(logged("Failed to remove elapsed times from raw events table"));
    }

    @Test
    public void kind2UploadsTheRawEventsAsOneBatch() {
        UploadController controller = builtController();
        insert(controller.responseMapper.getDatabase(), "raw_events", "elapsed_time", 5, 7);
        // The trigger run with true moves every raw event into one batch, in insertion order, and
        // empties the table.
        new TaskRunnable(controller.uploadTrigger, true).run();
        assertEquals(Arrays.asList(5L, 7L), controller.batchStore.batch);
        assertEquals(0, DatabaseUtils.queryNumEntries(controller.responseMapper.getDatabase(), "raw_events"));
    }

    @Test
    public void kind3DropsTheDisconnectedService() {
        ServiceClient client = analytics.serviceClient();
        client.service = new ServiceProxy(new TestSupport.RecordingBinder());
        // Kind 3 clears the client's service reference and logs a line that names the service.
        new TaskRunnable(new ServiceBinding(client), 3).run();
        assertNull(client.service);
        assertTrue(logged("AppMeasurementService"));
    }

    @Test
    public void kind4RunsTheQueuedCallsOnceTheServiceIsBound() {
        ServiceClient client = analytics.serviceClient();
        client.enqueue(new ClientCall(client, client.buildRequest(true), 0));
        TestSupport.RecordingBinder binder = new TestSupport.RecordingBinder();
        client.service = new ServiceProxy(binder);
        new TaskRunnable(new PendingCall(new ServiceBinding(client)), 4).run();
        // Kind 4 only posts its work. Nothing reaches the binder until the looper runs; then the
        // queued call sends the package name and the queue is emptied.
        assertTrue(binder.codes.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(context.getPackageName()), binder.strings);
        assertTrue(client.pendingCalls.isEmpty());
    }

    /**
     * Posts sessionEnd with a 1000 ms delay and records it as the timer's pending task, so a test
     * can see whether a transition cancels it.
     */
    private LifecycleTracker trackerWithSession(Runnable sessionEnd) {
        LifecycleTracker tracker = new LifecycleTracker(analytics);
        main.postDelayed(sessionEnd, 1000);
        tracker.sessionTimer.pendingTask = new PendingJob(main, sessionEnd);
        return tracker;
    }

    @Test
    public void kind5BackgroundsTheAppAndSchedulesTheUpload() {
        PackageInfo service = new PackageInfo();
        service.packageName = "com.google.android.gms";
        service.setLongVersionCode(250000);
        // Installs the service package with long version code 250000. The restricted test installs
        // none.
        shadowOf(context.getPackageManager()).installPackage(service);
        AtomicBoolean sessionEnded = new AtomicBoolean();
        LifecycleTracker tracker = trackerWithSession(() -> sessionEnded.set(true));
        analytics.config.configSource = new ConfigSource();
        analytics.config.configSource.values.put("sgtm_upload", true);
        // The filter is comma separated and includes this app's own package.
        analytics.config.packageFilter = "other.app, " + context.getPackageName();

        new TaskRunnable(new BackgroundTransition(new TransitionSource(tracker), 300, 42), 5).run();
        // After 2 s of looper time, the session end posted at 1000 ms still has not run, time 300
        // is recorded, one service call is queued and the upload is scheduled 1000 ms out.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(PreferenceStore.open(context).getBoolean("backgrounded", false));
        assertTrue(tracker.inBackground);
        assertEquals(300, tracker.sessionTimer.recordedTime);
        assertFalse(sessionEnded.get());
        assertEquals(1, analytics.serviceClient().pendingCalls.size());
        assertEquals(1000, uploadJob().getMinLatencyMillis());
    }

    @Test
    public void kind5WhenRestrictedWithAnOldServiceAndAnotherPackage() {
        LifecycleTracker tracker = trackerWithSession(() -> { });
        analytics.config.configSource = new ConfigSource();
        analytics.config.configSource.restricted = true;
        analytics.config.configSource.values.put("sgtm_upload", true);
        analytics.config.packageFilter = "other.app";

        // With the restricted flag set, no service package and a filter without this app, nothing
        // is recorded or queued. The upload waits 3,600,000 ms, which is one hour.
        new TaskRunnable(new BackgroundTransition(new TransitionSource(tracker), 300, 42), 5).run();
        assertEquals(0, tracker.sessionTimer.recordedTime);
        assertTrue(analytics.serviceClient().pendingCalls.isEmpty());
        assertEquals(3_600_000L, uploadJob().getMinLatencyMillis());

        analytics.config.configSource.values.put("sgtm_upload", false);
        context.getSystemService(JobScheduler.class).cancelAll();
        // With sgtm_upload false and earlier jobs cancelled, the same transition schedules no
        // upload at all.
        new TaskRunnable(new BackgroundTransition(new TransitionSource(tracker), 300, 42), 5).run();
        assertNull(uploadJob());
    }

    @Test
    public void kind6BuildsThePartsPrunesStaleTriggersAndUploads() {
        UploadController controller = new UploadController(analytics);
        SQLiteDatabase db = new ResponseMapper(controller).getDatabase();
        long now = System.currentTimeMillis();
        // Trigger timestamps sit two days in the past, at now and two days ahead, and only one of
        // them survives pruning.
        insert(db, "trigger_uris", "timestamp_millis", now - 172_800_000L, now, now + 172_800_000L);
        insert(db, "raw_events", "elapsed_time", 5);

        // Initialization sets the flag, counts 5 components, shares its config source with the
        // analytics config, sets a first run time no earlier than now, and uploads the raw event.
        // The batch holds 0, not the 5 that was inserted.
        new TaskRunnable(controller, new UploadConfig()).run();
        assertTrue(controller.initialized.get());
        assertEquals(5, controller.initializedCount);
        assertEquals(controller.configSource, analytics.config.configSource);
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "trigger_uris"));
        assertTrue(controller.uploadPreferences.firstRunTime.get() >= now);
        assertEquals(Arrays.asList(0L), controller.batchStore.batch);
    }

    @Test
    public void kind6LogsACountMismatchAndKeepsTheFirstRunTime() {
        UploadController controller = new UploadController(analytics);
        // An expected count of 6 against 5 built parts only logs the mismatch. Initialization
        // still completes, and the stored first_run_time of 77 is kept.
        controller.expectedCount = 6;
        PreferenceStore.open(context).edit().putLong("first_run_time", 77L).commit();
        new TaskRunnable(controller, new UploadConfig()).run();
        assertTrue(logged("Not all upload components initialized: 5, 6"));
        assertTrue(controller.initialized.get());
        assertEquals(77L, controller.uploadPreferences.firstRunTime.get());
    }

    @Test
    public void kind7SchedulesTheUploadWithTheDelay() {
        // Kind 7 schedules the upload with a minimum latency of 5,000 ms.
        new TaskRunnable(new TriggerCallback(analytics), 7).run();
        assertEquals(5_000L, uploadJob().getMinLatencyMillis());
    }

    @Test
    public void kind8RegistersTheTriggerWhichSchedulesAnUpload() throws InterruptedException {
        AtomicBoolean oldJobRan = new AtomicBoolean();
        Runnable oldJob = () -> oldJobRan.set(true);
        main.postDelayed(oldJob, 10);
        analytics.triggerRegistry.pendingJob = new PendingJob(main, oldJob);
        // Kind 8 cancels the registry's earlier job, so its 10 ms callback never runs. The upload
        // appears later, hence the wait.
        new TaskRunnable(analytics, 8).run();
        idleUntil(() -> uploadJob() != null);
        assertEquals(5_000L, uploadJob().getMinLatencyMillis());
        assertFalse(oldJobRan.get());
    }

    @Test
    public void kind8WarnsWhenTheAppIsNotEligible() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK level 30 makes the app ineligible. The finally block restores the real level for
        // other tests, and no upload is scheduled even after the looper runs.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            new TaskRunnable(analytics, 8).run();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertTrue(logged("registerTrigger called but app not eligible"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(uploadJob());
    }
}
