/*
 * A single Runnable that performs one of about thirty small jobs, chosen by an integer kind, on
 * one stored target object that each case casts to the type it expects. The jobs include draining
 * job work items for a background messaging service, running a sequential executor's queue,
 * stepping a list auto-scroll, initializing and triggering upload components, handling the app
 * going to the background, releasing a wake lock on timeout, registering binder listeners, and
 * flushing LiveData or RecyclerView work. Kind and target are fixed at construction and must
 * agree, because run casts without checking. Some cases post new instances of this class as
 * follow-up work: processWorkItems posts a kind 12 instance wrapping itself, and kind 0 reposts
 * itself every animation frame.
 */
package app.task;

import api.ApiConnection;
import api.ApiManager;
import api.ApiOwner;

import binder.ServiceProxy;

import callbacks.PendingCall;
import callbacks.PendingPair;

import client.BaseClient;
import client.Checks;

import common.DispatchTask;
import common.Holder;
import common.PigeonErrors;

import concurrent.CancellableRunnable;
import concurrent.SequentialExecutor;
import concurrent.WorkerState;

import delay.DelayedCallback;

import fragment.DismissDialog;
import fragment.FragmentController;
import fragment.HostedScreen;

import jobs.JobEngine;
import jobs.JobWorkWrapper;
import jobs.WorkItem;

import list.DropDownList;

import listener.BinderListener;
import listener.CallbackListener;
import listener.ListenerStub;
import listener.NotificationListener;
import listener.UpdateListener;

import measurement.Analytics;
import measurement.AnalyticsUtils;
import measurement.AuxiliaryStore;
import measurement.BackgroundTransition;
import measurement.BatchStore;
import measurement.ClientCall;
import measurement.ClientRequest;
import measurement.ClientTask;
import measurement.Config;
import measurement.ConfigSource;
import measurement.EventLogger;
import measurement.Flag;
import measurement.Flags;
import measurement.LifecycleTracker;
import measurement.LongPreference;
import measurement.PendingJob;
import measurement.PreferenceStore;
import measurement.ResponseMapper;
import measurement.Scheduler;
import measurement.ServiceBinding;
import measurement.ServiceClient;
import measurement.SessionTimer;
import measurement.TriggerCallback;
import measurement.TriggerRegistry;
import measurement.TriggerTask;
import measurement.UploadComponent;
import measurement.UploadConfig;
import measurement.UploadController;
import measurement.UploadPreferences;
import measurement.UploadSupport;
import measurement.UploadTrigger;

import parcel.ParcelHelper;

import plugin.ListenerRegistration;

import recycler.PendingAnimator;
import recycler.QueuedItemAnimator;
import recycler.ScrollbarFader;

import remote.RemoteCallException;

import result.ResultHolder;

import rpc.CallbackGuard;
import rpc.CompletionListener;
import rpc.ConnectionRef;
import rpc.PendingRpc;

import service.ApiClient;

import status.ConnectionStatus;

import util.ContextStore;
import util.Logs;

import wakelock.WakeLockHolder;

import android.animation.ValueAnimator;
import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.common.util.concurrent.ListenableFuture;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
import io.flutter.plugins.firebase.messaging.JobIntentService;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

/**
 * Runnable that performs one of several small tasks on {@code target}, chosen by {@code kind}.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the case in run. The typed constructors at the end fix it to 2, 6, 25 or 26; the
     * general constructor accepts any value, and values outside 0 to 28 reach the default case.
     */
    public final int kind;
    /**
     * Its type depends on kind: for example kind 18 expects a SequentialExecutor, and kind 12
     * expects another TaskRunnable whose own target is a Holder.
     */
    public final Object target;

    /**
     * Nothing checks that job has the type that kind needs, so a mismatched pair only fails with a
     * ClassCastException when run executes.
     */
    public TaskRunnable(Object job, int kind) {
        this.kind = kind;
        this.target = job;
    }

    /**
     * Handles queued messaging work items until none are left, then posts the
     * "processor finished" notification to the handler.
     */
    private final void processWorkItems() {
        // Handles one work item per iteration. The job engine is asked first and the compat queue
        // second, and the loop ends only when both have nothing to give.
        while (true) {
            JobWorkItem dequeueWork;
            // holder.owner is the service whose queues are drained; holder.handler receives the
            // finish notification when the work runs out.
            Holder holder = (Holder) this.target;
            JobIntentService service = (JobIntentService) holder.owner;
            JobEngine engine = service.mJobImpl;
            WorkItem workItem = null;
            if (engine != null) {
                // params is read and dequeued under the engine's lock; null params yields no item,
                // so the compat queue is tried next.
                synchronized (engine.lock) {
                    JobParameters jobParameters = engine.params;
                    if (jobParameters == null) {
                        dequeueWork = null;
                    } else {
                        try {
                            dequeueWork = jobParameters.dequeueWork();
                        } catch (SecurityException e) {
                            Log.e("JobServiceEngineImpl", "Failed to run mParams.dequeueWork()!", e);
                            dequeueWork = null;
                        }
                    }
                }
                if (dequeueWork != null) {
                    // Extras are unparcelled with the service's class loader so that classes
                    // packaged with the service can be read from the intent.
                    dequeueWork.getIntent().setExtrasClassLoader(engine.service.getClassLoader());
                    workItem = new JobWorkWrapper(engine, dequeueWork);
                }
            }
            // The compat queue is consulted only when the engine gave nothing; remove(0) takes the
            // oldest entry first.
            if (workItem == null) {
                synchronized (service.mCompatQueue) {
                    if (service.mCompatQueue.size() > 0) {
                        workItem = (WorkItem) service.mCompatQueue.remove(0);
                    }
                }
            }
            // With no work from either source, a kind 12 runnable wrapping this one is posted to
            // the holder's handler, where it calls processorFinished on the service, and the loop
            // ends.
            if (workItem == null) {
                ((Handler) holder.handler).post(new TaskRunnable(this, 12));
                return;
            }
            Intent intent = workItem.getIntent();
            FlutterFirebaseMessagingBackgroundService backgroundService = (FlutterFirebaseMessagingBackgroundService) service;
            // Throws NullPointerException at once if the shared background executor has not been
            // set, before any preference is read.
            Objects.requireNonNull(FlutterFirebaseMessagingBackgroundService.flutterBackgroundExecutor);
            // A missing callback_handle reads as the default 0, so an absent or zero handle means
            // no registered background handler; the message is then only logged, yet the item is
            // still completed below.
            boolean hasCallback = ContextStore.applicationContext.getSharedPreferences("io.flutter.firebase.messaging.callback", Context.MODE_PRIVATE).getLong("callback_handle", 0L) != 0;
            if (!hasCallback) {
                Log.w("FLTFireMsgService", "A background message could not be handled in Dart as no onBackgroundMessage handler has been registered.");
            } else {
                List list = FlutterFirebaseMessagingBackgroundService.messagingQueue;
                boolean queued = false;
                // The readiness check and the add both happen while the shared list is locked, so
                // other code synchronizing on that list sees either the intent queued or the
                // dispatcher ready, never a gap between them.
                synchronized (list) {
                    boolean ready = FlutterFirebaseMessagingBackgroundService.flutterBackgroundExecutor.isCallbackDispatcherReady.get();
                    if (!ready) {
                        Log.i("FLTFireMsgService", "Service has not yet started, messages will be queued.");
                        list.add(intent);
                        queued = true;
                    }
                }
                if (!queued) {
                    // When the dispatcher is ready, a DispatchTask carrying the intent and a
                    // one-count latch is posted to the main looper, and this worker thread blocks
                    // until that latch reaches zero, so items are dispatched one at a time.
                    CountDownLatch countDownLatch = new CountDownLatch(1);
                    new Handler(backgroundService.getMainLooper()).post(new DispatchTask(intent, countDownLatch, 14));
                    try {
                        countDownLatch.await();
                    } catch (InterruptedException e) {
                        Log.i("FLTFireMsgService", "Exception waiting to execute Dart callback", e);
                    }
                }
            }
            // Every dequeued item is completed, whether it was dispatched, queued for later or
            // dropped, before the loop fetches the next one.
            workItem.complete();
        }
    }

    /**
     * Runs the executor's queued tasks one after another until the queue is empty,
     * unless a worker is already running.
     */
    public void drainQueue() {
        // started records whether this call has claimed the worker; interrupted collects any
        // interrupt status cleared before each task so it can be restored at the end.
        boolean started = false;
        boolean interrupted = false;
        try {
            while (true) {
                Runnable runnable;
                ArrayDeque queue = ((SequentialExecutor) this.target).queue;
                synchronized (queue) {
                    // Only on the first pass, and under the queue lock: if a worker is already
                    // RUNNING this call returns, so at most one drain runs at a time; otherwise it
                    // counts the run and claims RUNNING.
                    if (!started) {
                        SequentialExecutor executor = (SequentialExecutor) this.target;
                        if (executor.workerRunningState == WorkerState.RUNNING) {
                            return;
                        }
                        executor.workerRunCount++;
                        executor.workerRunningState = WorkerState.RUNNING;
                        started = true;
                    }
                    // Polling and the reset to IDLE happen inside the same lock, so a thread that
                    // checks the state under that lock sees RUNNING for as long as tasks remain
                    // and IDLE only once the queue is empty.
                    runnable = (Runnable) ((SequentialExecutor) this.target).queue.poll();
                    if (runnable == null) {
                        ((SequentialExecutor) this.target).workerRunningState = WorkerState.IDLE;
                        return;
                    }
                }
                // Thread.interrupted clears the flag, so one task's interrupt does not carry into
                // the next; the OR remembers that any interrupt happened.
                interrupted |= Thread.interrupted();
                try {
                    runnable.run();
                } catch (RuntimeException e) {
                    Logs.error("SequentialExecutor", "Exception while executing runnable " + runnable, e);
                }
            }
        } finally {
            // Restores the interrupt status cleared above, even when an Error leaves the loop.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case casts target to the type its kind expects and usually returns directly from
        // inside the switch.
        switch (this.kind) {
            case 0:
                // One auto-scroll step. It does anything only while animating is set, and it
                // reposts itself each frame until a stop condition clears that flag.
                ListScrollHelper scrollHelper = (ListScrollHelper) this.target;
                DropDownList listTarget = scrollHelper.targetView;
                ScrollRamp scrollRamp = scrollHelper.scroller;
                if (scrollHelper.animating) {
                    // A pending reset restarts the ramp at the current animation time; stopTime -1
                    // means no stop has been requested, and stopValue is set to 0.5.
                    if (scrollHelper.needsReset) {
                        scrollHelper.needsReset = false;
                        scrollRamp.startTime = AnimationUtils.currentAnimationTimeMillis();
                        scrollRamp.stopTime = -1L;
                        scrollRamp.lastTime = scrollRamp.startTime;
                        scrollRamp.stopValue = 0.5f;
                    }
                    // Scrolling stops once a requested stop plus the ramp-down duration has
                    // passed, or once the list cannot scroll further; clearing animating ends the
                    // self-reposting.
                    if ((scrollRamp.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scrollRamp.stopTime + scrollRamp.rampDownDuration) || !scrollHelper.canScroll()) {
                        scrollHelper.animating = false;
                        return;
                    }
                    // A synthetic ACTION_CANCEL is sent once, so the list abandons any touch
                    // gesture in progress before it is scrolled programmatically.
                    if (scrollHelper.needsCancel) {
                        scrollHelper.needsCancel = false;
                        long uptime = SystemClock.uptimeMillis();
                        MotionEvent cancelEvent = MotionEvent.obtain(uptime, uptime, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                        listTarget.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                    // lastTime stays 0 only if the ramp was never started, in which case no
                    // elapsed time can be measured.
                    if (scrollRamp.lastTime == 0) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    long now = AnimationUtils.currentAnimationTimeMillis();
                    float rampValue = scrollRamp.valueAt(now);
                    long elapsed = now - scrollRamp.lastTime;
                    scrollRamp.lastTime = now;
                    // The factor 4r minus 4r squared equals 4r(1 - r), which is 0 at r = 0 or 1
                    // and peaks at 1 when r = 0.5. For example, 16 ms elapsed, r = 0.25 and
                    // targetVelocity 2 give 16 * 0.75 * 2 = 24 px; r = 0.5 gives 32 px. The int
                    // cast truncates toward zero.
                    int scrollDelta = (int) (elapsed * ((4.0f * rampValue) + ((-4.0f) * rampValue * rampValue)) * scrollRamp.targetVelocity);
                    scrollHelper.listView.scrollListBy(scrollDelta);
                    // Reposts this same runnable for the next animation frame, so each frame
                    // computes a fresh delta from the time since the last one.
                    listTarget.postOnAnimation(this);
                    return;
                }
                return;
            case 1:
                ResponseMapper responseMapper = (ResponseMapper) this.target;
                try {
                    // The update has no where clause, so elapsed_time becomes 0 on every row of
                    // raw_events; an SQLiteException is logged and not rethrown.
                    SQLiteDatabase database = responseMapper.getDatabase();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("elapsed_time", 0L);
                    database.update("raw_events", contentValues, null, null);
                    return;
                } catch (SQLiteException e) {
                    EventLogger dbLogger = responseMapper.analytics.logger;
                    Analytics.requireInitialized(dbLogger);
                    dbLogger.error.logValue(e, "Failed to remove elapsed times from raw events table");
                    return;
                }
            case 2:
                ((UploadTrigger) this.target).controller.upload();
                return;
            case 3:
                ServiceClient client = ((ServiceBinding) this.target).client;
                Analytics clientAnalytics = client.analytics;
                Context context = clientAnalytics.context;
                // Reports a disconnect to the client for a component name built from the analytics
                // context and the fixed service class name.
                client.onDisconnected(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
                return;
            case 4:
                ServiceClient pendingClient = ((ServiceBinding) ((PendingCall) this.target).binding).client;
                Scheduler scheduler = pendingClient.analytics.scheduler;
                Analytics.requireInitialized(scheduler);
                // The follow-up ClientTask (its kind 0) is posted to the analytics scheduler
                // rather than run inline on this thread.
                scheduler.post(new ClientTask(pendingClient, 0));
                return;
            case 5:
                // Handles the app going to the background: logs it, persists the backgrounded
                // flag, records session time, sends a request to the service client, and may
                // schedule a batch upload.
                BackgroundTransition transition = (BackgroundTransition) this.target;
                LifecycleTracker tracker = (LifecycleTracker) transition.source.tracker;
                tracker.checkThread();
                Analytics analytics = tracker.analytics;
                EventLogger logger = analytics.logger;
                Context appContext = analytics.context;
                Analytics.requireInitialized(logger);
                logger.info.log("Application going to the background");
                PreferenceStore preferences = analytics.preferences;
                Analytics.requireStore(preferences);
                // The backgrounded flag is persisted in preferences before the in-memory
                // inBackground flag is set on the tracker.
                preferences.backgrounded.set(true);
                tracker.checkThread();
                tracker.inBackground = true;
                Config config = analytics.config;
                // Session time is recorded, and the pending session task cancelled, only when the
                // config is not restricted.
                if (!config.isRestricted()) {
                    long elapsedTime = transition.elapsedTime;
                    SessionTimer sessionTimer = tracker.sessionTimer;
                    sessionTimer.record(elapsedTime, false, false);
                    sessionTimer.pendingTask.cancel();
                }
                long timestamp = transition.timestampMillis;
                Analytics.requireInitialized(logger);
                logger.debug.logValue(timestamp, "Application backgrounded at: timestamp_millis");
                TriggerRegistry triggerRegistry = analytics.triggerRegistry;
                Analytics.requireComponent(triggerRegistry);
                triggerRegistry.checkThread();
                Analytics registryOwner = triggerRegistry.analytics;
                triggerRegistry.checkReady();
                ServiceClient serviceClient = registryOwner.serviceClient();
                serviceClient.checkThread();
                serviceClient.checkReady();
                // A remote service older than version 242600 gets no request.
                boolean sendRequest = true;
                // The version check applies only when the client uses the remote service; a client
                // that does not always gets the request.
                if (serviceClient.usesRemoteService()) {
                    AnalyticsUtils clientUtils = serviceClient.analytics.utils;
                    Analytics.requireStore(clientUtils);
                    if (clientUtils.serviceVersion() < 242600) {
                        sendRequest = false;
                    }
                }
                if (sendRequest) {
                    ServiceClient requestClient = registryOwner.serviceClient();
                    requestClient.checkThread();
                    requestClient.checkReady();
                    // The request is built with true and enqueued on the client as a ClientCall of
                    // kind 0 rather than sent directly here.
                    ClientRequest request = requestClient.buildRequest(true);
                    requestClient.enqueue(new ClientCall(requestClient, request, 0));
                }
                if (config.isEnabled(null, Flags.sgtmUpload)) {
                    AnalyticsUtils utils = analytics.utils;
                    Analytics.requireStore(utils);
                    // The default latency is 1000 ms and is kept when the app's package matches
                    // the filter; otherwise the per-package uploadLatency value is used. For
                    // example, a non-matching package configured with 5000 waits 5000 ms.
                    long latency = 1000;
                    if (!utils.matchesPackage(appContext.getPackageName(), config.packageFilter)) {
                        latency = config.getLong(appContext.getPackageName(), Flags.uploadLatency);
                    }
                    Analytics.requireInitialized(logger);
                    logger.verbose.logValue(latency, "[sgtm] Scheduling batch upload with minimum latency in millis");
                    Analytics.requireScheduler(analytics.uploadScheduler);
                    // Schedules the batch upload with that minimum latency, then returns.
                    analytics.uploadScheduler.schedule(latency);
                    return;
                }
                return;
            case 6:
                // Builds the upload controller's components in a fixed order, initializing each
                // before assigning it to the controller, and must run on the scheduler's thread.
                UploadController controller = (UploadController) this.target;
                controller.getScheduler().checkThread();
                controller.uploadSupport = new UploadSupport(controller);
                ResponseMapper responseMapper2 = new ResponseMapper(controller);
                responseMapper2.initialize();
                controller.responseMapper = responseMapper2;
                ConfigSource configSource = controller.configSource;
                Config config2 = controller.getConfig();
                Checks.checkNotNull(configSource);
                // configSource is checked non-null before it is handed to the config, so a missing
                // source fails here instead of later.
                config2.configSource = configSource;
                UploadPreferences uploadPreferences = new UploadPreferences(controller);
                uploadPreferences.initialize();
                controller.uploadPreferences = uploadPreferences;
                BatchStore batchStore = new BatchStore(controller);
                batchStore.initialize();
                controller.batchStore = batchStore;
                AuxiliaryStore auxiliaryStore = new AuxiliaryStore(controller, 1);
                auxiliaryStore.initialize();
                controller.auxiliaryStore = auxiliaryStore;
                UploadComponent uploadComponent = new UploadComponent(controller);
                uploadComponent.initialize();
                controller.uploadComponent = uploadComponent;
                controller.uploadTrigger = new UploadTrigger(controller);
                // A mismatch between initializedCount and expectedCount is only logged;
                // initialization continues and the initialized flag is still set.
                if (controller.initializedCount != controller.expectedCount) {
                    controller.getLogger().error.logValues(controller.initializedCount, controller.expectedCount, "Not all upload components initialized");
                }
                // The controller is marked initialized before cleanUp and upload run, so those
                // later steps see it as ready.
                controller.initialized.set(true);
                controller.getLogger().verbose.log("UploadController is now fully initialized");
                controller.getScheduler().checkThread();
                ResponseMapper responseMapper3 = controller.responseMapper;
                UploadController.checkComponent(responseMapper3);
                responseMapper3.cleanUp();
                ResponseMapper responseMapper4 = controller.responseMapper;
                UploadController.checkComponent(responseMapper4);
                responseMapper4.checkThread();
                responseMapper4.checkReady();
                // Stale trigger URIs are pruned only when the mapper has a database and the
                // staleTriggerUriAge flag is non-zero; 0 turns pruning off.
                if (responseMapper4.hasDatabase()) {
                    Flag staleAge = Flags.staleTriggerUriAge;
                    if (((Long) staleAge.get(null)).longValue() != 0) {
                        SQLiteDatabase triggerDatabase = responseMapper4.getDatabase();
                        Analytics mapperAnalytics = responseMapper4.analytics;
                        Objects.requireNonNull(mapperAnalytics.clock);
                        // Deletes rows whose timestamp differs from now by more than the flag in
                        // either direction. With a flag of 1000 and now 10000, rows at 8500 and
                        // 11500 are deleted and a row at 9500 is kept; both values are bound as
                        // strings and cast in SQL.
                        int deleted = triggerDatabase.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(staleAge.get(null))});
                        if (deleted > 0) {
                            EventLogger deleteLogger = mapperAnalytics.logger;
                            Analytics.requireInitialized(deleteLogger);
                            deleteLogger.verbose.logValue(deleted, "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }
                // firstRunTime is written only while it is still 0, so the first run's time is
                // kept on later runs.
                if (controller.uploadPreferences.firstRunTime.get() == 0) {
                    LongPreference firstRunTime = controller.uploadPreferences.firstRunTime;
                    Objects.requireNonNull(controller.getClock());
                    firstRunTime.set(System.currentTimeMillis());
                }
                // The upload runs last, after every component has been assigned and stale data
                // cleaned up.
                controller.upload();
                return;
            case 7:
                Analytics triggerAnalytics = (Analytics) ((TriggerCallback) this.target).analytics;
                Analytics.requireScheduler(triggerAnalytics.uploadScheduler);
                // Schedules the next upload after the delay given by the uploadDelay flag.
                triggerAnalytics.uploadScheduler.schedule(((Long) Flags.uploadDelay.get(null)).longValue());
                return;
            case 8:
                Analytics eligibilityAnalytics = (Analytics) this.target;
                AnalyticsUtils eligibilityUtils = eligibilityAnalytics.utils;
                TriggerRegistry registry = eligibilityAnalytics.triggerRegistry;
                Analytics.requireStore(eligibilityUtils);
                eligibilityUtils.checkThread();
                // Only an eligibility value of 1 goes on to register; any other value logs the
                // not-eligible warning and returns.
                if (eligibilityUtils.triggerEligibility() == 1) {
                    Analytics.requireComponent(registry);
                    registry.checkThread();
                    PendingJob pendingJob = registry.pendingJob;
                    if (pendingJob != null) {
                        // Any job still pending in the registry is cancelled first, so it does not
                        // run alongside the new trigger task.
                        pendingJob.cancel();
                    }
                    Analytics.requireComponent(registry);
                    TriggerTask triggerTask = new TriggerTask(registry, 3);
                    // The TriggerTask of kind 3 runs on a newly started thread rather than on the
                    // scheduler.
                    new Thread(triggerTask).start();
                    return;
                }
                EventLogger eligibilityLogger = eligibilityAnalytics.logger;
                Analytics.requireInitialized(eligibilityLogger);
                eligibilityLogger.warn.log("registerTrigger called but app not eligible");
                return;
            case 9:
                WakeLockHolder wakeLock = (WakeLockHolder) this.target;
                Object wakeLockMonitor = wakeLock.lock;
                // Runs on timeout under the holder's lock: if the lock is still held it logs and
                // releases once; if one release is not enough, count is set to 1 and the lock is
                // force-released.
                synchronized (wakeLockMonitor) {
                    if (wakeLock.isHeld()) {
                        Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLock.release();
                        if (wakeLock.isHeld()) {
                            wakeLock.count = 1;
                            wakeLock.forceRelease();
                        }
                    }
                }
                return;
            case 10:
                CallbackGuard guard = (CallbackGuard) this.target;
                // onComplete is called while guard.lock is held, so a listener cleared or replaced
                // under the same lock cannot be called after that change.
                synchronized (guard.lock) {
                    CompletionListener completionListener = (CompletionListener) guard.listener;
                    if (completionListener != null) {
                        completionListener.onComplete();
                    }
                }
                return;
            case 11:
                // The registration object is cast to several listener interfaces; each view is
                // wrapped in a ListenerStub and written as a binder to the remote proxy with its
                // own transaction code, in the order shown.
                ListenerRegistration registration = (ListenerRegistration) this.target;
                Holder connection = registration.connection;
                // Without a connection nothing is registered and the case simply returns.
                if (connection != null) {
                    ServiceProxy proxy = (ServiceProxy) connection.remote;
                    try {
                        ListenerStub stub = new ListenerStub(connection, (BinderListener) registration);
                        Parcel parcel = proxy.obtainAndWriteInterfaceToken();
                        ParcelHelper.writeBinder(parcel, stub);
                        // A RemoteException is wrapped in the unchecked RemoteCallException, which
                        // skips the remaining registrations; transactions already sent stay
                        // registered.
                        proxy.transactAndReadException(parcel, 32);
                    } catch (RemoteException e) {
                        throw new RemoteCallException(e);
                    }
                    try {
                        ListenerStub stub = new ListenerStub(connection, (CallbackListener) registration);
                        Parcel parcel = proxy.obtainAndWriteInterfaceToken();
                        ParcelHelper.writeBinder(parcel, stub);
                        proxy.transactAndReadException(parcel, 84);
                    } catch (RemoteException e) {
                        throw new RemoteCallException(e);
                    }
                    try {
                        ListenerStub stub = new ListenerStub(connection, (NotificationListener) registration);
                        Parcel parcel = proxy.obtainAndWriteInterfaceToken();
                        ParcelHelper.writeBinder(parcel, stub);
                        proxy.transactAndReadException(parcel, 30);
                    } catch (RemoteException e) {
                        throw new RemoteCallException(e);
                    }
                    try {
                        ListenerStub stub = new ListenerStub(connection, (UpdateListener) registration);
                        Parcel parcel = proxy.obtainAndWriteInterfaceToken();
                        ParcelHelper.writeBinder(parcel, stub);
                        proxy.transactAndReadException(parcel, 31);
                    } catch (RemoteException e) {
                        throw new RemoteCallException(e);
                    }
                    try {
                        // The last stub receives the registration object itself without a cast,
                        // and its success returns from the case.
                        ListenerStub stub = new ListenerStub(connection, registration);
                        Parcel parcel = proxy.obtainAndWriteInterfaceToken();
                        ParcelHelper.writeBinder(parcel, stub);
                        proxy.transactAndReadException(parcel, 33);
                        return;
                    } catch (RemoteException e) {
                        throw new RemoteCallException(e);
                    }
                }
                return;
            case 12:
                ((JobIntentService) ((Holder) ((TaskRunnable) this.target).target).owner).processorFinished();
                return;
            case 13:
                // Drains messaging work items on this thread until none remain, then posts the
                // finish notification.
                processWorkItems();
                return;
            case 14:
                DismissDialog dismissDialog = (DismissDialog) this.target;
                // Passes the stored dialog to its dismiss listener.
                dismissDialog.dismissListener.onDismiss(dismissDialog.dialog);
                return;
            case 15:
                HostedScreen screen = (HostedScreen) this.target;
                if (screen.content != null) {
                    Objects.requireNonNull(screen.getHost());
                    return;
                }
                return;
            case 16:
                ((FragmentController) this.target).executePending(true);
                return;
            case 17:
                DelayedCallback delayed = (DelayedCallback) this.target;
                // getAndSet(null) clears the pending value atomically, so only the first run that
                // sees it non-null removes the callback from the handler; later or racing runs do
                // nothing.
                if (((CancellableRunnable) delayed.callback).pending.getAndSet(null) != null) {
                    ((Handler) delayed.handler).removeCallbacks((CancellableRunnable) delayed.callback);
                    return;
                }
                return;
            case 18:
                try {
                    drainQueue();
                    return;
                } catch (Error error) {
                    synchronized (((SequentialExecutor) this.target).queue) {
                        ((SequentialExecutor) this.target).workerRunningState = WorkerState.IDLE;
                        throw error;
                    }
                }
            case 19:
                ((ListenableFuture) this.target).cancel(true);
                return;
            case 20:
                PendingPair pair = (PendingPair) this.target;
                // Both references are dropped so the pair no longer keeps either object reachable.
                pair.second = null;
                pair.first = null;
                return;
            case 21:
                IOException timeout = new IOException("TIMEOUT");
                // The timeout IOException is passed to the pending call, and the warning is logged
                // only when fail returns true.
                if (((PendingRpc) this.target).fail(timeout)) {
                    Log.w("Rpc", "No response");
                }
                return;
            case 22:
                LiveData liveData = (LiveData) this.target;
                Object newValue;
                // The pending value is taken and reset to NOT_SET under mDataLock, then set
                // outside the lock; a postValue arriving after the reset starts a fresh pending
                // value and schedules its own dispatch.
                synchronized (liveData.mDataLock) {
                    newValue = liveData.mPendingData;
                    liveData.mPendingData = LiveData.NOT_SET;
                }
                liveData.setValue(newValue);
                return;
            case 23:
                ((ApiConnection) this.target).handle();
                return;
            case 24:
                ApiConnection signedOut = (ApiConnection) ((ConnectionRef) this.target).connection;
                String clientName = signedOut.client.getClass().getName();
                ApiClient apiClient = signedOut.client;
                // The message starts with the client's runtime class name, for example "a.b.Client
                // disconnecting because it was signed out."
                String message = clientName.concat(" disconnecting because it was signed out.");
                ((BaseClient) apiClient).disconnect(message);
                return;
            case 25:
                // Sends the manager's listener a ConnectionStatus built with code 4 and two null
                // fields.
                ConnectionStatus status = new ConnectionStatus(4, null, null);
                ((ApiManager) this.target).listener.onResult(status);
                return;
            case 26:
                throw null;
            case 27:
                // Fades the scrollbar out: only states 1 and 2 act, and state 1 first cancels the
                // running animation.
                ScrollbarFader fader = (ScrollbarFader) this.target;
                ValueAnimator valueAnimator = fader.animator;
                int state = fader.state;
                if (state != 1 && state != 2) {
                    return;
                }
                if (state == 1) {
                    valueAnimator.cancel();
                }
                // Moves to state 3, then animates from the current animated value down to 0 over
                // 500 ms.
                fader.state = 3;
                valueAnimator.setFloatValues((Float) valueAnimator.getAnimatedValue(), 0.0f);
                valueAnimator.setDuration(500);
                valueAnimator.start();
                return;
            case 28:
                // With no item animator there is nothing to flush and the case returns.
                PendingAnimator itemAnimator = ((RecyclerView) this.target).mItemAnimator;
                if (itemAnimator != null) {
                    QueuedItemAnimator queuedAnimator = (QueuedItemAnimator) itemAnimator;
                    ArrayList pendingRemovals = queuedAnimator.pendingRemovals;
                    ArrayList additionsList = queuedAnimator.additionsList;
                    ArrayList changesList = queuedAnimator.changesList;
                    ArrayList movesList = queuedAnimator.movesList;
                    boolean removalsEmpty = pendingRemovals.isEmpty();
                    ArrayList pendingMoves = queuedAnimator.pendingMoves;
                    boolean movesEmpty = pendingMoves.isEmpty();
                    ArrayList pendingChanges = queuedAnimator.pendingChanges;
                    boolean changesEmpty = pendingChanges.isEmpty();
                    ArrayList pendingAdditions = queuedAnimator.pendingAdditions;
                    boolean additionsEmpty = pendingAdditions.isEmpty();
                    // Returns at once when removals, moves, changes and additions are all empty;
                    // otherwise each non-empty pending list is copied into a new batch, appended
                    // to its batch list, and the pending list is cleared.
                    if (removalsEmpty && movesEmpty && changesEmpty && additionsEmpty) {
                        return;
                    }
                    Iterator removalIterator = pendingRemovals.iterator();
                    if (removalIterator.hasNext()) {
                        throw PigeonErrors.errorFor(removalIterator);
                    }
                    pendingRemovals.clear();
                    if (!movesEmpty) {
                        ArrayList moves = new ArrayList();
                        moves.addAll(pendingMoves);
                        movesList.add(moves);
                        pendingMoves.clear();
                        if (!removalsEmpty) {
                            throw PigeonErrors.errorAt(0, moves);
                        }
                        Iterator moveIterator = moves.iterator();
                        if (moveIterator.hasNext()) {
                            throw PigeonErrors.errorFor(moveIterator);
                        }
                        moves.clear();
                        movesList.remove(moves);
                    }
                    if (!changesEmpty) {
                        ArrayList changes = new ArrayList();
                        changes.addAll(pendingChanges);
                        changesList.add(changes);
                        pendingChanges.clear();
                        if (!removalsEmpty) {
                            throw PigeonErrors.errorAt(0, changes);
                        }
                        if (changes.size() > 0) {
                            throw PigeonErrors.errorAt(0, changes);
                        }
                        changes.clear();
                        changesList.remove(changes);
                    }
                    if (additionsEmpty) {
                        return;
                    }
                    ArrayList additions = new ArrayList();
                    additions.addAll(pendingAdditions);
                    additionsList.add(additions);
                    pendingAdditions.clear();
                    if (!removalsEmpty || !movesEmpty || !changesEmpty) {
                        throw PigeonErrors.errorAt(0, additions);
                    }
                    Iterator additionIterator = additions.iterator();
                    if (additionIterator.hasNext()) {
                        throw PigeonErrors.errorFor(additionIterator);
                    }
                    additions.clear();
                    additionsList.remove(additions);
                    return;
                }
                return;
            default:
                ((StaggeredGridLayoutManager) this.target).checkForGaps();
                return;
        }
    }

    /**
     * The boolean is not used; this fixes the kind to 2, which starts an upload through the
     * trigger's controller.
     */
    public TaskRunnable(UploadTrigger uploadTrigger, boolean flag) {
        this.kind = 2;
        this.target = uploadTrigger;
    }

    /**
     * uploadConfig is not stored; kind 6 runs the controller's full initialization and first
     * upload.
     */
    public TaskRunnable(UploadController controller, UploadConfig uploadConfig) {
        this.kind = 6;
        this.target = controller;
    }

    /**
     * owner is only checked for null and not stored; the result holder becomes the target.
     */
    public TaskRunnable(ApiOwner owner, ResultHolder resultHolder) {
        this.kind = 26;
        Objects.requireNonNull(owner);
        this.target = resultHolder;
    }

    /**
     * Requiring a non-null manager here makes a missing manager fail at construction instead of
     * when case 25 runs.
     */
    public TaskRunnable(ApiManager manager) {
        this.kind = 25;
        Objects.requireNonNull(manager);
        this.target = manager;
    }
}
