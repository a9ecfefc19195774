/*
 * Robolectric tests for DispatchTask kinds that connect Firebase, WebView, listener registry and
 * Tika objects to their callers. Each test builds the plugin object and a callback, runs the task
 * on the test thread, and reads what arrived in seen, which the Recorder listener also fills. A
 * job that succeeds reports a value or null, and an exception thrown inside a job usually reaches
 * the listener as an error instead of escaping run(). Some jobs depend on static state, such as
 * trace id counters, the crash settings singleton and ContextStore, and the tests set that state
 * before use.
 */
package app;

import android.content.*;
import android.content.pm.*;
import android.net.Uri;
import android.os.*;
import android.webkit.*;
import app.tasks.*;
import bridge.*;
import clarity.JavascriptHost;
import com.google.android.gms.internal.measurement.MeasurementSdk;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.SessionManager;
import compat.*;
import config.ConfigHolder;
import core.FirebaseAppHolder;
import experiments.ExperimentPayload;
import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.*;
import java.security.cert.X509Certificate;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Consumer;
import java.util.regex.Pattern;
import listeners.*;
import messages.ResponseMessage;
import network.NetworkTrace;
import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.external.ExternalParser;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import performance.*;
import platform.*;
import plugins.*;
import proto.*;
import providers.ProviderSource;
import registry.ListenerRegistry;
import remoteconfig.RemoteConfigHolder;
import replies.TraceIdResult;
import settings.CrashlyticsSettings;
import transport.TraceDispatcher;
import util.ContextStore;
import webview.*;

import static app.TestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Firebase plugin jobs (DispatchTask 0 to 5, 7, 8, 21 to 24, the default kind) and webview, registry and Tika jobs (12 to 20, 25). */
@RunWith(RobolectricTestRunner.class)
public class PluginJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final TestSupport.Recorder listener = new TestSupport.Recorder();
    /**
     * This is the listener's own list, so lambdas and the Recorder append to one ordered sequence.
     */
    private final List<Object> seen = listener.seen;

    @Test
    public void dispatch0And1SendTheMappedResponse() {
        ResponseMessage message = new ResponseMessage();
        message.code = "ok";
        // Kinds 0 and 1 map the same message into a map that holds its code, and send that map to
        // a success handle and an error handle. The two maps must be equal.
        new DispatchTask(new results.ResultSender(), new ResponseMapper(), message, (CallbackHandle) seen::add, 0).run();
        new DispatchTask(new results.ResultSender(), new ResponseMapper(), message, (ErrorHandle) seen::add, 1).run();
        assertEquals("ok", ((Map) seen.get(0)).get("code"));
        assertEquals(seen.get(0), seen.get(1));
    }

    @Test
    public void dispatch2LoadsTheFontOnThePoolElseReportsNoProvider() throws InterruptedException {
        // The font lookup resolves providers through this static context.
        ContextStore.applicationContext = context;
        FontCallback callback = new FontCallback() {
            @Override
            public void onLoaded(ByteBuffer font) {
                seen.add(Thread.currentThread().getName() + ":" + StandardCharsets.UTF_8.decode(font));
            }

            @Override
            public void onError(Throwable t) {
                seen.add(t.getMessage());
            }
        };
        ThreadPoolExecutor none = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        new DispatchTask(new FontRequest("emoji"), callback, none, 2).run();
        // With no provider registered, the job reports the error and shuts down the pool it was
        // given.
        assertEquals(Arrays.asList("EmojiCompat font provider not available on this device."), seen);
        assertTrue(none.isShutdown());

        ResolveInfo provider = new ResolveInfo();
        provider.providerInfo = new ProviderInfo();
        provider.providerInfo.authority = "fonts";
        // Registers a provider with authority fonts and serves content for the query URI, so the
        // second run finds the font and reads it.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(FontProviderLookup.ACTION), provider);
        Uri font = Uri.parse("content://fonts?query=emoji");
        shadowOf(context.getContentResolver()).registerInputStream(font, new ByteArrayInputStream("glyphs".getBytes(StandardCharsets.UTF_8)));
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), task -> new Thread(task, "font-pool"));
        new DispatchTask(new FontRequest("emoji"), callback, pool, 2).run();
        assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
        // The pool's thread factory names its thread font-pool. The result shows the font was read
        // and delivered on that thread, and that the pool shut down afterwards.
        assertEquals("font-pool:glyphs", seen.get(1));
    }

    @Test
    public void dispatch3SetsTheUserIdOrReportsMissingAnalytics() {
        MeasurementSdk measurement = new MeasurementSdk();
        AnalyticsHolder holder = new AnalyticsHolder();
        holder.analytics = new FirebaseAnalytics(measurement);
        new DispatchTask(holder, "user-1", listener, 3).run();
        assertEquals("user-1", measurement.userId);
        new DispatchTask(new AnalyticsHolder(), "user-2", listener, 3).run();
        assertNull(seen.get(0));
        // The first run reported null. With no analytics held, kind 3 reports an
        // IllegalStateException.
        assertTrue(seen.get(1) instanceof IllegalStateException);
    }

    @Test
    public void dispatch4And5ReadAndChangeTheCollectionSetting() {
        CrashlyticsSettings.getInstance().setCollectionEnabled(true);
        crashlytics.CrashlyticsHolder crashlytics = new crashlytics.CrashlyticsHolder();
        new DispatchTask(crashlytics, listener, new FirebaseAppHolder(FirebaseAppHolder.DEFAULT), 4).run();
        // Kind 4 returns the collection flag only for the default app, and any other app name
        // yields an empty map.
        new DispatchTask(crashlytics, listener, new FirebaseAppHolder("other"), 4).run();
        new DispatchTask(crashlytics, Collections.singletonMap("enabled", false), listener, 5).run();
        assertEquals(Arrays.asList(Collections.singletonMap("isCrashlyticsCollectionEnabled", true), Collections.emptyMap(),
                Collections.singletonMap("isCrashlyticsCollectionEnabled", false)), seen);

        new DispatchTask(crashlytics, Collections.emptyMap(), listener, 5).run();
        // A missing enabled key fails with NullPointerException and a non-Boolean value with
        // ClassCastException. Both go to the listener, and the stored false stays.
        new DispatchTask(crashlytics, Collections.singletonMap("enabled", "yes"), listener, 5).run();
        assertTrue(seen.get(3) instanceof NullPointerException);
        assertTrue(seen.get(4) instanceof ClassCastException);
        assertEquals(false, CrashlyticsSettings.getInstance().collectionEnabled);
    }

    @Test
    public void dispatch7And8StartATraceAndANetworkMetricUnderTheirOwnIds() {
        // With these counters the trace gets id 5 and the network metric gets id 0.
        TraceManager.nextTraceId = 5;
        TraceManager.nextMetricId = 0;
        new DispatchTask("checkout", listener, new TraceManager(), 7).run();
        Trace trace = (Trace) TraceManager.traces.get(5);
        assertEquals("checkout", trace.name);
        assertTrue(trace.startTime > 0);
        // The URL is trimmed and Unicode normalized, so e followed by a combining acute accent
        // becomes the single character é.
        new DispatchTask(new TraceRequest("GET", " https://example.test/e\u0301 "), listener, new TraceManager(), 8).run();
        NetworkTrace metric = (NetworkTrace) TraceManager.metrics.get(0);
        assertEquals("https://example.test/\u00e9", metric.value);
        // The dispatcher saw exactly one start, at the metric timer's wall clock in microseconds.
        assertEquals(Arrays.asList(metric.timer.wallClockMicros), metric.dispatcher.startTimes);
        assertTrue(metric.timer.wallClockMicros > 0);
        assertEquals(5L, (long) ((TraceIdResult) seen.get(0)).id);
        assertEquals(0L, (long) ((TraceIdResult) seen.get(1)).id);

        new DispatchTask(new TraceRequest("GET", null), listener, new TraceManager(), 8).run();
        assertTrue(seen.get(2) instanceof NullPointerException);
        // The null URL is reported as a NullPointerException and takes no metric id, so the
        // counter is still 1 after the single good metric.
        assertEquals(1, TraceManager.nextMetricId);
    }

    @Test
    public void dispatch21To24TellTheSessionAndSendBuiltMessages() {
        SessionManager sessions = new SessionManager();
        new DispatchTask(sessions, context, (sessions.SessionCallback) seen::add, 21).run();
        assertEquals(sessions.sessionId, seen.get(0));
        ProtoValue value = new ProtoValue();
        ProtoList list = new ProtoList();
        ProtoMap map = new ProtoMap();
        List<ProtoMessage> sent = new ArrayList<>();
        // Kinds 22 to 24 wrap a value, a list or a map in a ProtoMessage and send the same object,
        // not a copy.
        new DispatchTask(new TraceDispatcher(), value, (proto.ProtoCallback) sent::add, 22).run();
        new DispatchTask(new TraceDispatcher(), list, (proto.ProtoCallback) sent::add, 23).run();
        new DispatchTask(new TraceDispatcher(), map, (proto.ProtoCallback) sent::add, 24).run();
        assertSame(value, sent.get(0).value);
        assertSame(list, sent.get(1).list);
        assertSame(map, sent.get(2).map);
    }

    @Test
    public void defaultKindLogsEachNewPersonalizationOnce() throws Exception {
        ProviderSource source = new ProviderSource();
        RemoteConfigHolder holder = new RemoteConfigHolder(new ConfigHolder(source));
        JSONObject choices = new JSONObject("{\"arm\": {\"choiceId\": \"c1\", \"personalizationId\": \"p1\", \"group\": \"g\"}, \"blank\": {}}");
        ExperimentPayload payload = new ExperimentPayload(choices, new JSONObject("{\"arm\": \"v1\"}"));
        // With no logger provided, the first run logs nothing.
        new DispatchTask(holder, "arm", payload, 99).run();
        source.provided = (analytics.AnalyticsEventLogger) (origin, name, params) -> seen.add(name + params.getString("arm_value", "") + params.getInt("arm_index", 0) + params.getString("_fpid", ""));
        new DispatchTask(holder, "arm", payload, 99).run();
        new DispatchTask(holder, "arm", payload, 99).run();
        new DispatchTask(holder, "blank", payload, 99).run();
        new DispatchTask(holder, "missing", payload, 99).run();
        // The next run logs two events. The choice has no armIndex, so the index is -1, giving
        // personalization_assignmentv1-1, and the _fpc event carries c1 as _fpid. The repeated run
        // is skipped, and the blank and missing keys log nothing.
        assertEquals(Arrays.asList("personalization_assignmentv1-1", "_fpc0c1"), seen);

        // A new choice id, c2, counts as unseen, so both events are logged again, this time with
        // index 3.
        choices.getJSONObject("arm").put("choiceId", "c2").put("armIndex", 3);
        new DispatchTask(holder, "arm", payload, 99).run();
        assertEquals(Arrays.asList("personalization_assignmentv13", "_fpc0c2"), seen.subList(2, 4));
    }

    /**
     * Minimal ClientCertRequest whose proceed, ignore and cancel do nothing, so kind 12 can pass
     * it on without side effects.
     */
    private static final ClientCertRequest CERT_REQUEST = new ClientCertRequest() {
        public String[] getKeyTypes() { return null; }
        public Principal[] getPrincipals() { return null; }
        public String getHost() { return "host"; }
        public int getPort() { return 443; }
        public void proceed(PrivateKey privateKey, X509Certificate[] chain) { }
        public void ignore() { }
        public void cancel() { }
    };

    /**
     * Marshals a reply list through a Parcel. The fake messenger wraps these bytes as its answer.
     */
    private static byte[] encodedReply(List<Object> reply) {
        Parcel parcel = Parcel.obtain();
        parcel.writeList(reply);
        return parcel.marshall();
    }

    @Test
    public void dispatch12And13SendTheCallbackToDartAndTakeItsAnswer() {
        InstanceManager instances = new InstanceManager();
        List<String> channels = new ArrayList<>();
        // Replies are consumed in order: an error triple for the first call, then an empty list
        // for the second.
        List<Object> answers = new ArrayList<>(Arrays.asList(Arrays.asList("dart-error", "failed", "details"), Collections.emptyList()));
        // Records each channel with its decoded arguments, then answers with the next queued
        // reply.
        WebViewApi api = new WebViewApi(instances, (channels.Messenger) (channel, message, reply) -> {
            channels.add(channel + new WebViewApi(instances, null).decodeMessage(message));
            reply.accept(ByteBuffer.wrap(encodedReply((List<Object>) answers.remove(0))));
        });
        WebViewHolder holder = new WebViewHolder(new WebViewInstance(api));
        instances.add(holder);
        WebView webView = new WebView(context);
        WebResourceRequest request = (WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{WebResourceRequest.class}, (proxy, method, args) -> null);
        new DispatchTask(holder, webView, CERT_REQUEST, 12).run();
        // The error reply is logged as code: message details instead of being thrown.
        assertTrue(logged("dart-error: failed details"));
        new DispatchTask(holder, webView, request, 13).run();
        // The argument lists hold instance ids: 0 for the holder, 1 for the WebView, then 2 for
        // the cert request and 3 for the resource request, in the order they were added.
        assertEquals(Arrays.asList("dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest[0, 1, 2]",
                "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading[0, 1, 3]"), channels);
        assertTrue(instances.contains(request));

        WebViewHolder unknown = new WebViewHolder(new WebViewInstance(api));
        new DispatchTask(unknown, webView, request, 13).run();
        // A holder that was never added to the manager only logs a missing-instance error and
        // sends nothing, so there are still two channel calls.
        assertTrue(logged("missing-instance-error: Callback to `WebViewClient.requestLoading` failed"));
        assertEquals(2, channels.size());
        // A null request fails at once with a NullPointerException that names requestArg.
        assertTrue(assertThrows(NullPointerException.class, () -> new DispatchTask(holder, webView, null, 12).run()).getMessage().contains("requestArg"));
    }

    @Test
    public void dispatch14StartsTheScriptAndHandsItsResultToTheHost() {
        WebView webView = new WebView(context);
        JavascriptHost host = new JavascriptHost();
        new DispatchTask("\"project\"", webView, host, 14).run();
        // The quoted argument is placed inside a startClarity call. The script's later result goes
        // through the callback into host.scriptResult.
        assertEquals("startClarity(\"project\");", shadowOf(webView).getLastEvaluatedJavascript());
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("started");
        assertEquals("started", host.scriptResult);
    }

    @Test
    public void dispatch16To20ChooseByTheFlagAddEntriesAndDispatch() {
        ListenerHolder holder = new ListenerHolder();
        ListenerRegistry registry = new ListenerRegistry();
        registry.enabled = true;
        new DispatchTask(holder, (Runnable) () -> seen.add("on"), (Runnable) () -> seen.add("off"), 16).run();
        new DispatchTask(registry, (Runnable) () -> seen.add("on"), (Runnable) () -> seen.add("off"), 20).run();
        // The holder runs the off branch, and the enabled registry runs the on branch.
        assertEquals(Arrays.asList("off", "on"), seen);

        cache.CacheEntry entry = new cache.CacheEntry();
        completion.CompletionHandle added = new completion.CompletionHandle();
        new DispatchTask(holder, entry, added).run();
        new DispatchTask(registry, entry, new completion.CompletionHandle()).run();
        assertEquals(Arrays.asList(entry), holder.registry);
        assertEquals(Arrays.asList(entry), registry.store);
        // The three-argument form adds the entry and completes the handle normally.
        assertTrue(added.isDone() && !added.isCompletedExceptionally());
        registry.store = Collections.emptyList();
        completion.CompletionHandle refused = new completion.CompletionHandle();
        new DispatchTask(registry, entry, refused).run();
        // An immutable empty store makes the add fail. The handle is completed exceptionally
        // instead of the task throwing.
        assertTrue(refused.isCompletedExceptionally());

        ListenerEntry event = new ListenerEntry();
        new DispatchTask(new dispatch.MapDispatcher(), event, Map.entry((Consumer<Object>) seen::add, "executor"), 18).run();
        // Kind 18 passes the event to the consumer held as the map entry's key.
        assertSame(event, seen.get(2));
    }

    @Test
    public void dispatch25ExtractsMetadataByThePatterns() {
        ExternalParser parser = new ExternalParser();
        parser.metadataPatterns.put(Pattern.compile("Title: (.*)"), "title");
        parser.metadataPatterns.put(Pattern.compile("Pages: (\\d+)"), "pages");
        Metadata metadata = new Metadata();
        byte[] output = "Title: Report\nAuthor: nobody\nPages: 3\n".getBytes(StandardCharsets.UTF_8);
        new DispatchTask(parser, new ByteArrayInputStream(output), metadata, 25).run();
        // Each pattern adds its first group under the mapped key. The Author line matches no
        // pattern and is ignored.
        assertEquals(Map.of("title", Arrays.asList("Report"), "pages", Arrays.asList("3")), metadata.values);
    }
}
