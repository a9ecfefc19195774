/*
 * Carries up to three untyped arguments plus an integer kind and, when run, casts the arguments
 * back to the types that kind expects and performs one short action. The kinds relay plugin
 * results and errors, load an emoji font provider, make Firebase analytics, Crashlytics and
 * performance calls that report through result listeners, hand a received message to a background
 * handler or service, forward WebView callbacks over Pigeon channels, register listeners with
 * completion handles, send proto messages through a dispatcher, and log personalization
 * assignments. The constructors only store fields, and all behaviour lives in run. A task built
 * with arguments that do not match the casts for its kind fails with ClassCastException when run.
 */
package app.tasks;

import bridge.WebViewApi;

import compat.FontRequest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.google.android.gms.internal.measurement.MeasurementSdk;
import com.google.android.gms.internal.measurement.MeasurementTask;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.session.gauges.GaugeManager;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.external.ExternalParser;
import org.json.JSONObject;

import platform.DeviceCheck;

/**
 * Runnable that carries up to three arguments and runs one of several small tasks, chosen by its kind.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the switch branch in run. The two dedicated constructors fix it at 17 or 19, and any
     * value outside 0 to 25 takes the default personalization branch.
     */
    public final int kind;
    /**
     * The three slots hold no fixed type, and their meaning depends on kind. For kind 2 they are
     * the font request, its callback and the executor, and for the default branch they are the
     * remote config holder, the arm key and the experiment payload.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Stores the sender, message and handle in the slot order that kinds 0 and 1 read back.
     */
    public DispatchTask(results.ResultSender sender, ResponseMapper mapper, messages.ResponseMessage message, Object handle, int kind) {
        this.kind = kind;
        this.firstArg = sender;
        this.secondArg = message;
        this.thirdArg = handle;
    }

    /**
     * Fixes kind at 19, so run adds the entry to the registry's store and completes the handle.
     */
    public DispatchTask(registry.ListenerRegistry registry, cache.CacheEntry entry, completion.CompletionHandle handle) {
        this.kind = 19;
        this.firstArg = registry;
        this.secondArg = entry;
        this.thirdArg = handle;
    }

    /**
     * General form used for every other kind. The caller must pass the arguments in the order and
     * with the types the chosen branch casts them to.
     */
    public DispatchTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
    }

    /**
     * Fixes kind at 17, so run adds the entry to the holder's registry and completes the handle.
     */
    public DispatchTask(listeners.ListenerHolder holder, cache.CacheEntry entry, completion.CompletionHandle handle) {
        this.kind = 17;
        this.firstArg = holder;
        this.secondArg = entry;
        this.thirdArg = handle;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                results.ResultSender sender = (results.ResultSender) this.firstArg;
                messages.ResponseMessage message = (messages.ResponseMessage) this.secondArg;
                bridge.CallbackHandle callbackHandle = (bridge.CallbackHandle) this.thirdArg;
                // The message passes through the static ResponseMapper.mapResponse before the
                // sender sees it, so the callback receives the mapped form, not the raw message.
                sender.success(ResponseMapper.mapResponse(message), callbackHandle);
                return;
            case 1:
                results.ResultSender sender2 = (results.ResultSender) this.firstArg;
                messages.ResponseMessage message2 = (messages.ResponseMessage) this.secondArg;
                compat.ErrorHandle errorHandle = (compat.ErrorHandle) this.thirdArg;
                // Uses the same mapping as kind 0, but on the error path, with an error handle in
                // the third slot.
                sender2.error(ResponseMapper.mapResponse(message2), errorHandle);
                return;
            case 2:
                FontRequest fontRequest = (FontRequest) this.firstArg;
                platform.FontCallback fontCallback = (platform.FontCallback) this.secondArg;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.thirdArg;
                try {
                    // The provider is looked up from the request's query. A null result is turned
                    // into an exception so that the catch below reports it through the same
                    // callback as any other failure.
                    fontload.FontProvider provider = platform.FontProviderLookup.find(fontRequest.query);
                    if (provider == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    fontload.FontState fontState = provider.state;
                    // The executor is written while holding the state's lock, so code that reads
                    // it under that lock sees the assignment.
                    synchronized (fontState.lock) {
                        fontState.executor = threadPoolExecutor;
                    }
                    // The listener gets both the callback and the executor, so the load's outcome
                    // is delivered through them.
                    provider.state.load(new fontload.FontListener(fontCallback, threadPoolExecutor));
                    return;
                } catch (Throwable th) {
                    // Any failure, including a missing provider, goes to the callback's onError,
                    // and then the executor that was passed in is shut down.
                    fontCallback.onError(th);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 3:
                plugins.AnalyticsHolder analyticsHolder = (plugins.AnalyticsHolder) this.firstArg;
                String value = (String) this.secondArg;
                callbacks.ResultListener resultListener = (callbacks.ResultListener) this.thirdArg;
                try {
                    FirebaseAnalytics firebaseAnalytics = analyticsHolder.analytics;
                    // A null analytics instance goes to throwUninitialized. The throw null after
                    // it means the branch can never fall through: if that call ever returned, the
                    // NullPointerException would be caught below and reported.
                    if (firebaseAnalytics != null) {
                        MeasurementSdk measurement = firebaseAnalytics.measurement;
                        // The string is wrapped in a MeasurementTask with mode 0 and handed to the
                        // measurement's execute. Success is reported as soon as execute returns.
                        measurement.execute(new MeasurementTask(measurement, value, 0));
                        resultListener.success(null);
                        return;
                    } else {
                        runtime.NullChecks.throwUninitialized("analytics");
                        throw null;
                    }
                } catch (Exception e) {
                    resultListener.error(e);
                    return;
                }
            case 4:
                crashlytics.CrashlyticsHolder crashlyticsHolder = (crashlytics.CrashlyticsHolder) this.firstArg;
                callbacks.ResultListener resultListener2 = (callbacks.ResultListener) this.secondArg;
                core.FirebaseAppHolder firebaseAppHolder = (core.FirebaseAppHolder) this.thirdArg;
                try {
                    // The result map starts empty, so a listener for a non-default app receives an
                    // empty map.
                    maps.LinkedHashMapFactory resultMap = new maps.LinkedHashMapFactory(0);
                    // The app holder is initialized before its name is read.
                    firebaseAppHolder.ensureInit();
                    // Only the app named exactly "[DEFAULT]" gets the collection flag. For
                    // example, an app named "secondary" produces the empty map {}.
                    if (firebaseAppHolder.name.equals("[DEFAULT]")) {
                        resultMap.put("isCrashlyticsCollectionEnabled", crashlytics.CrashlyticsHolder.isEnabled(crashlyticsHolder, core.FirebaseAppHolder.getInstance()));
                    }
                    resultListener2.success(resultMap);
                    return;
                } catch (Exception e) {
                    resultListener2.error(e);
                    return;
                }
            case 5:
                crashlytics.CrashlyticsHolder crashlyticsHolder2 = (crashlytics.CrashlyticsHolder) this.firstArg;
                Map map = (Map) this.secondArg;
                callbacks.ResultListener resultListener3 = (callbacks.ResultListener) this.thirdArg;
                try {
                    // The "enabled" entry is required. If it is missing, requireNonNull throws,
                    // and a non-Boolean value fails the cast. Both exceptions are caught below and
                    // sent to the listener's error.
                    Object enabledValue = map.get("enabled");
                    Objects.requireNonNull(enabledValue);
                    Boolean enabled = (Boolean) enabledValue;
                    settings.CrashlyticsSettings.getInstance().setCollectionEnabled(enabled);
                    maps.LinkedHashMapFactory resultMap2 = new maps.LinkedHashMapFactory(0);
                    // The returned flag is read after the setting is changed, and always for the
                    // default app instance, so it reflects the new state.
                    resultMap2.put("isCrashlyticsCollectionEnabled", crashlytics.CrashlyticsHolder.isEnabled(crashlyticsHolder2, core.FirebaseAppHolder.getInstance()));
                    resultListener3.success(resultMap2);
                    return;
                } catch (Exception e) {
                    resultListener3.error(e);
                    return;
                }
            case 6:
                messaging.RemoteMessageHolder remoteMessageHolder = (messaging.RemoteMessageHolder) this.firstArg;
                Context context = (Context) this.secondArg;
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.thirdArg;
                try {
                    // Messages that carry a notification are stored before any handling takes
                    // place.
                    if (remoteMessageHolder.getNotification() != null) {
                        background.MessageStore.getInstance().store(remoteMessageHolder);
                    }
                    // When the device check passes, the message is handled in-process by a lazily
                    // created shared handler. Otherwise it is queued to the Flutter background
                    // messaging service.
                    if (DeviceCheck.isAvailable(context)) {
                        if (background.BackgroundHandler.instance == null) {
                            background.BackgroundHandler.instance = new background.BackgroundHandler();
                        }
                        background.BackgroundHandler backgroundHandler = background.BackgroundHandler.instance;
                        backgroundHandler.handle(remoteMessageHolder);
                        return;
                    }
                    Intent intent = new Intent(context, FlutterFirebaseMessagingBackgroundService.class);
                    // The message is serialized through a Parcel into a byte array under the
                    // "notification" extra, so the service can rebuild it from the intent.
                    Parcel parcel = Parcel.obtain();
                    remoteMessageHolder.writeToParcel(parcel, 0);
                    intent.putExtra("notification", parcel.marshall());
                    // The original priority takes precedence, and the plain priority key is only a
                    // fallback. For example, original "normal" with priority "high" gives normal
                    // processing. Only the exact string "high" sets the high-priority flag.
                    String priority = remoteMessageHolder.data.getString("google.original_priority");
                    if (priority == null) {
                        priority = remoteMessageHolder.data.getString("google.priority");
                    }
                    boolean highPriority = "high".equals(priority);
                    FlutterFirebaseMessagingBackgroundService.enqueueMessageProcessing(context, intent, highPriority);
                    return;
                } finally {
                    // The finally block runs on every exit, including the in-process return and
                    // thrown exceptions, so the broadcast's pending result is always finished.
                    // Exceptions still propagate afterwards because there is no catch.
                    pendingResult.finish();
                }
            case 7:
                String traceName = (String) this.firstArg;
                plugins.TraceCallback traceCallback = (plugins.TraceCallback) this.secondArg;
                performance.TraceManager traceManager = (performance.TraceManager) this.thirdArg;
                try {
                    // Performance config must be available. A null instance throws here, and the
                    // exception is reported through the trace callback below.
                    Objects.requireNonNull(perfconfig.PerfConfig.getInstance());
                    // The trace is built from the dispatcher's clock, a new Clock(6), the shared
                    // app state and the gauge manager, and it is started before it is registered.
                    Trace trace = new Trace(traceName, transport.TraceDispatcher.clock, new timing.Clock(6), appstate.AppStateSource.getInstance(), GaugeManager.getInstance());
                    trace.start();
                    // Ids come from a static counter with post-increment, and the trace is kept in
                    // the static traces map under that id for later calls. For example, with
                    // nextTraceId 4 the trace gets id 4 and the counter becomes 5.
                    int traceId = performance.TraceManager.nextTraceId;
                    performance.TraceManager.nextTraceId = traceId + 1;
                    performance.TraceManager.traces.put(traceId, trace);
                    traceCallback.success(new replies.TraceIdResult((long) traceId));
                    return;
                } catch (Exception e) {
                    // Checks the manager is not null before calling the static reportError, which
                    // hands the exception to the callback.
                    Objects.requireNonNull(traceManager);
                    performance.TraceManager.reportError(traceCallback, e);
                    return;
                }
            case 8:
                performance.TraceRequest traceRequest = (performance.TraceRequest) this.firstArg;
                plugins.TraceCallback traceCallback2 = (plugins.TraceCallback) this.secondArg;
                performance.TraceManager traceManager2 = (performance.TraceManager) this.thirdArg;
                try {
                    // The request's value is normalized before the network trace is built from it
                    // and the request's name.
                    String normalizedValue = compat.StringNormalizer.normalize(traceRequest.value);
                    perfconfig.PerfConfig perfConfig = perfconfig.PerfConfig.getInstance();
                    String metricName = traceRequest.name;
                    Objects.requireNonNull(perfConfig);
                    network.NetworkTrace networkTrace = new network.NetworkTrace(metricName, normalizedValue, transport.TraceDispatcher.clock, new com.google.firebase.perf.util.Timer());
                    com.google.firebase.perf.util.Timer timer = networkTrace.timer;
                    // The timer is reset first, and its wall-clock microseconds are then passed to
                    // the dispatcher, so the dispatched value is taken after the reset.
                    timer.reset();
                    networkTrace.dispatcher.dispatch(timer.wallClockMicros);
                    // Metrics use their own counter and map, separate from traces, so a metric and
                    // a trace can share the same numeric id.
                    int metricId = performance.TraceManager.nextMetricId;
                    performance.TraceManager.nextMetricId = metricId + 1;
                    performance.TraceManager.metrics.put(metricId, networkTrace);
                    traceCallback2.success(new replies.TraceIdResult((long) metricId));
                    return;
                } catch (Exception e) {
                    Objects.requireNonNull(traceManager2);
                    performance.TraceManager.reportError(traceCallback2, e);
                    return;
                }
            case 9:
                ViewGroup viewGroup = (ViewGroup) this.firstArg;
                View view = (View) this.secondArg;
                transitions.TransitionHolder transitionHolder = (transitions.TransitionHolder) this.thirdArg;
                // Both the container and the holder are checked as named parameters before use.
                runtime.NullChecks.checkParameter(viewGroup, "$container");
                runtime.NullChecks.checkParameter(transitionHolder, "this$0");
                // The view's transition in the container ends first, and only then is the host
                // told that this holder's transition has ended.
                viewGroup.endViewTransition(view);
                ((transitions.TransitionHost) transitionHolder.owner.host).endTransition(transitionHolder);
                return;
            case 10:
                Throwable error = (Throwable) this.firstArg;
                results.DataCallback dataCallback = (results.DataCallback) this.secondArg;
                List list = (List) this.thirdArg;
                // An error takes precedence. The list is delivered only when the error is null,
                // even if the list is null too.
                if (error != null) {
                    dataCallback.listener.onError(error);
                    return;
                } else {
                    dataCallback.listener.onSuccess(list);
                    return;
                }
            case 11:
                ArrayList entries = (ArrayList) this.firstArg;
                androidx.lifecycle.Observer observer = (androidx.lifecycle.Observer) this.secondArg;
                String key = (String) this.thirdArg;
                try {
                    // A linear search for the first entry whose key equals the given key. With
                    // duplicate keys, the first match wins, and no match leaves found null.
                    int i = 0;
                    Object found = null;
                    int size = entries.size();
                    while (i < size) {
                        Object entry = entries.get(i);
                        i++;
                        if (runtime.NullChecks.areEqual(((results.DataEntry) entry).getKey(), key)) {
                            found = entry;
                            break;
                        }
                    }
                    results.DataEntry dataEntry = (results.DataEntry) found;
                    // If no entry matches, or the matching entry has no LiveData, nothing is
                    // observed.
                    if (dataEntry != null) {
                        androidx.lifecycle.LiveData liveData = dataEntry.getLiveData();
                        if (liveData != null) {
                            // observeForever attaches the observer with no lifecycle owner, so it
                            // stays registered until it is removed explicitly.
                            liveData.observeForever(observer);
                        }
                    }
                    return;
                } catch (IllegalArgumentException ignored) {
                    return;
                }
            case 12:
                final webview.WebViewHolder webViewHolder = (webview.WebViewHolder) this.firstArg;
                WebView webView = (WebView) this.secondArg;
                ClientCertRequest clientCertRequest = (ClientCertRequest) this.thirdArg;
                webview.WebViewInstance webViewInstance = webViewHolder.instance;
                // The reply helper created here is wrapped by the PigeonReply below and handles
                // the reply from the Dart side.
                ReplyHelper replyHelper = new ReplyHelper(9);
                Objects.requireNonNull(webViewInstance);
                runtime.NullChecks.checkParameter(webView, "viewArg");
                runtime.NullChecks.checkParameter(clientCertRequest, "requestArg");
                WebViewApi webViewApi = webViewInstance.api;
                webview.InstanceManager instanceManager = (webview.InstanceManager) webViewApi.instanceManager;
                // The holder must still be registered with the instance manager. If it is not, a
                // missing-instance error is reported and nothing is sent over the channel.
                if (!instanceManager.contains(webViewHolder)) {
                    Errors.reportError("missing-instance-error", "Callback to `WebViewClient.onReceivedClientCertRequest` failed because native instance was not in the instance manager.", "");
                    return;
                }
                String channelName = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest";
                channels.Messenger messenger = (channels.Messenger) webViewApi.messenger;
                messaging.PigeonChannel pigeonChannel = new messaging.PigeonChannel(messenger, channelName, webViewApi.getCodec(), null);
                // The message arguments are built from the holder, the view and the request, and
                // the reply handler uses kind 21.
                pigeonChannel.send(args.WebViewArgs.create(webViewHolder, webView, clientCertRequest), new webview.PigeonReply(replyHelper, 21));
                return;
            case 13:
                final webview.WebViewHolder webViewHolder2 = (webview.WebViewHolder) this.firstArg;
                WebView webView2 = (WebView) this.secondArg;
                WebResourceRequest webResourceRequest = (WebResourceRequest) this.thirdArg;
                webview.WebViewInstance webViewInstance2 = webViewHolder2.instance;
                ReplyHelper replyHelper2 = new ReplyHelper(9);
                Objects.requireNonNull(webViewInstance2);
                runtime.NullChecks.checkParameter(webView2, "webViewArg");
                runtime.NullChecks.checkParameter(webResourceRequest, "requestArg");
                WebViewApi webViewApi2 = webViewInstance2.api;
                webview.InstanceManager instanceManager2 = (webview.InstanceManager) webViewApi2.instanceManager;
                // Applies the same instance-manager guard as kind 12, for the request-loading
                // callback.
                if (!instanceManager2.contains(webViewHolder2)) {
                    Errors.reportError("missing-instance-error", "Callback to `WebViewClient.requestLoading` failed because native instance was not in the instance manager.", "");
                    return;
                }
                messaging.PigeonChannel pigeonChannel2 = new messaging.PigeonChannel((channels.Messenger) webViewApi2.messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading", webViewApi2.getCodec(), null);
                // Sends the request-loading callback over its own channel, with a reply handler of
                // kind 22.
                pigeonChannel2.send(args.WebViewArgs.create(webViewHolder2, webView2, webResourceRequest), new webview.PigeonReply(replyHelper2, 22));
                return;
            case 14:
                String startArgument = (String) this.firstArg;
                WebView scriptWebView = (WebView) this.secondArg;
                clarity.JavascriptHost host = (clarity.JavascriptHost) this.thirdArg;
                // The argument is concatenated into the script text unquoted, so the caller must
                // pass valid JavaScript expression text. The evaluation result goes to a
                // ScriptCallback of kind 2 built with the host.
                scriptWebView.evaluateJavascript(Errors.concat("startClarity(", startArgument, ");"), new webview.ScriptCallback(host, 2));
                return;
            case 15:
                messaging.IntentHandler intentHandler = (messaging.IntentHandler) this.firstArg;
                Intent intentToHandle = (Intent) this.secondArg;
                callbacks.ResultListener resultListener4 = (callbacks.ResultListener) this.thirdArg;
                try {
                    // Success carries null and is reported only after handle returns normally. Any
                    // exception goes to the listener's error instead.
                    intentHandler.handle(intentToHandle);
                    resultListener4.success(null);
                    return;
                } catch (Exception e) {
                    resultListener4.error(e);
                    return;
                }
            case 16:
                listeners.ListenerHolder listenerHolder = (listeners.ListenerHolder) this.firstArg;
                Runnable runnable = (Runnable) this.secondArg;
                Runnable runnable2 = (Runnable) this.thirdArg;
                // Exactly one of the two runnables runs, chosen by the holder's enabled flag at
                // the moment the task runs.
                if (listenerHolder.enabled) {
                    runnable.run();
                    return;
                } else {
                    runnable2.run();
                    return;
                }
            case 17:
                listeners.ListenerHolder listenerHolder2 = (listeners.ListenerHolder) this.firstArg;
                cache.CacheEntry wrapper = (cache.CacheEntry) this.secondArg;
                completion.CompletionHandle handle = (completion.CompletionHandle) this.thirdArg;
                try {
                    // The entry is added to the holder's registry before the handle is completed
                    // with null. A RuntimeException from the add fails the handle instead.
                    listenerHolder2.registry.add(wrapper);
                    handle.complete(null);
                    return;
                } catch (RuntimeException e) {
                    handle.fail(e);
                    return;
                }
            case 18:
                ((dispatch.MapDispatcher) this.firstArg).dispatch((listeners.ListenerEntry) this.secondArg, (Map.Entry) this.thirdArg);
                return;
            case 19:
                registry.ListenerRegistry listenerRegistry = (registry.ListenerRegistry) this.firstArg;
                cache.CacheEntry wrapper2 = (cache.CacheEntry) this.secondArg;
                completion.CompletionHandle handle2 = (completion.CompletionHandle) this.thirdArg;
                try {
                    // Works like kind 17, but adds the entry to the registry's store.
                    listenerRegistry.store.add(wrapper2);
                    handle2.complete(null);
                    return;
                } catch (RuntimeException e) {
                    handle2.fail(e);
                    return;
                }
            case 20:
                registry.ListenerRegistry listenerRegistry2 = (registry.ListenerRegistry) this.firstArg;
                Runnable runnable3 = (Runnable) this.secondArg;
                Runnable runnable4 = (Runnable) this.thirdArg;
                // Works like kind 16, but uses the registry's own enabled flag to choose between
                // the runnables.
                if (listenerRegistry2.enabled) {
                    runnable3.run();
                    return;
                } else {
                    runnable4.run();
                    return;
                }
            case 21:
                // Delegates to the static session notifier with the manager, context and callback.
                SessionManager.notifySession((SessionManager) this.firstArg, (Context) this.secondArg, (sessions.SessionCallback) this.thirdArg);
                return;
            case 22:
                transport.TraceDispatcher traceDispatcher = (transport.TraceDispatcher) this.firstArg;
                proto.ProtoValue protoValue = (proto.ProtoValue) this.secondArg;
                proto.ProtoCallback protoCallback = (proto.ProtoCallback) this.thirdArg;
                // A fresh builder is created and initialized before the value is written into its
                // instance. The builder itself, not a built message, is then sent with the
                // callback.
                proto.ProtoBuilder builder = proto.ProtoMessage.newBuilder();
                builder.ensureInitialized();
                proto.ProtoMessage.setValue((proto.ProtoMessage) builder.instance, protoValue);
                traceDispatcher.send(builder, protoCallback);
                return;
            case 23:
                transport.TraceDispatcher traceDispatcher2 = (transport.TraceDispatcher) this.firstArg;
                proto.ProtoList protoList = (proto.ProtoList) this.secondArg;
                proto.ProtoCallback protoCallback2 = (proto.ProtoCallback) this.thirdArg;
                proto.ProtoBuilder builder2 = proto.ProtoMessage.newBuilder();
                builder2.ensureInitialized();
                // Follows the same steps as kind 22, but sets a list field instead of a single
                // value.
                proto.ProtoMessage.setList((proto.ProtoMessage) builder2.instance, protoList);
                traceDispatcher2.send(builder2, protoCallback2);
                return;
            case 24:
                transport.TraceDispatcher traceDispatcher3 = (transport.TraceDispatcher) this.firstArg;
                proto.ProtoMap protoMap = (proto.ProtoMap) this.secondArg;
                proto.ProtoCallback protoCallback3 = (proto.ProtoCallback) this.thirdArg;
                // Follows the same steps as kind 22, but sets a map field, and checks the
                // dispatcher for null before building.
                Objects.requireNonNull(traceDispatcher3);
                proto.ProtoBuilder builder3 = proto.ProtoMessage.newBuilder();
                builder3.ensureInitialized();
                proto.ProtoMessage.setMap((proto.ProtoMessage) builder3.instance, protoMap);
                traceDispatcher3.send(builder3, protoCallback3);
                return;
            case 25:
                // Passes the parser, stream and metadata to the parser's static metadata
                // extraction.
                ExternalParser.extractMetadata((ExternalParser) this.firstArg, (InputStream) this.secondArg, (Metadata) this.thirdArg);
                return;
            default:
                remoteconfig.RemoteConfigHolder remoteConfigHolder = (remoteconfig.RemoteConfigHolder) this.firstArg;
                String armKey = (String) this.secondArg;
                experiments.ExperimentPayload experimentPayload = (experiments.ExperimentPayload) this.thirdArg;
                config.ConfigHolder configHolder = remoteConfigHolder.configHolder;
                // The sink comes from the config holder's provider. When it is null, nothing is
                // logged and the assignment map is left untouched.
                analytics.AnalyticsSink analyticsSink = (analytics.AnalyticsSink) ((providers.ProviderSource) configHolder.provider).get();
                if (analyticsSink != null) {
                    JSONObject choices = experimentPayload.choices;
                    // Both the choices and the defaults must be non-empty JSON objects. Otherwise
                    // the task ends without logging.
                    if (choices.length() >= 1 && experimentPayload.defaults.length() >= 1) {
                        JSONObject choice = choices.optJSONObject(armKey);
                        // An arm missing from choices yields null, and an arm without a choiceId
                        // yields an empty string. Both cases end the task without logging.
                        String choiceId = choice != null ? choice.optString("choiceId") : null;
                        if (choiceId != null && !choiceId.isEmpty()) {
                            Map assignments = (Map) configHolder.map;
                            // The check and the update happen under the map's lock, so tasks
                            // racing on the same arm and choice log at most once. For example, if
                            // the map holds arm "a" with "c1", choice "c1" returns early, while
                            // "c2" replaces it and is logged.
                            synchronized (assignments) {
                                // Each assignment is logged only once per arm.
                                if (choiceId.equals(((Map) configHolder.map).get(armKey))) {
                                    return;
                                }
                                ((Map) configHolder.map).put(armKey, choiceId);
                            }
                            // The assignment event records the arm key, its default value, the
                            // personalization id, the group and the arm index, which is -1 when
                            // the choice has no armIndex.
                            Bundle bundle = new Bundle();
                            bundle.putString("arm_key", armKey);
                            bundle.putString("arm_value", experimentPayload.defaults.optString(armKey));
                            bundle.putString("personalization_id", choice.optString("personalizationId"));
                            bundle.putInt("arm_index", choice.optInt("armIndex", -1));
                            bundle.putString("group", choice.optString("group"));
                            analytics.AnalyticsEventLogger analyticsEventLogger = (analytics.AnalyticsEventLogger) analyticsSink;
                            // Two events are logged under the "fp" origin: first the full
                            // assignment, then a second one carrying only the choice id.
                            analyticsEventLogger.logEvent("fp", "personalization_assignment", bundle);
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("_fpid", choiceId);
                            analyticsEventLogger.logEvent("fp", "_fpc", bundle2);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
