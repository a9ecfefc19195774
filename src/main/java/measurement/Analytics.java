/*
 * Builds every measurement Component with a back-reference to this object, then initializes all of
 * them. Other code reaches the parts through the public fields, or through serviceClient(), which
 * first checks that the client is ready. The static require methods all make the same check: a
 * null component, or one whose initialize has not run, throws IllegalStateException.
 */
package measurement;

import android.content.Context;

import java.time.Clock;

/**
 * Creates and joins the measurement parts of one app.
 */
public class Analytics {
    public Context context;
    public EventLogger logger;
    public Scheduler scheduler;
    public PreferenceStore preferences;
    public Config config;
    public TriggerRegistry triggerRegistry;
    public AnalyticsUtils utils;
    public UploadScheduler uploadScheduler;
    /**
     * A UTC system clock; as a public field, it can be swapped for another Clock.
     */
    public Clock clock = Clock.systemUTC();
    private final ServiceClient serviceClient;

    public Analytics(Context context) {
        this.context = context;
        logger = new EventLogger(this);
        scheduler = new Scheduler(this);
        preferences = new PreferenceStore(this);
        config = new Config(this);
        triggerRegistry = new TriggerRegistry(this);
        utils = new AnalyticsUtils(this);
        uploadScheduler = new UploadScheduler(this);
        serviceClient = new ServiceClient(this);
        // Every part is created before any is initialized, so no constructor may rely on another
        // part being initialized. Initialization then runs in this array's order.
        for (Component component : new Component[]{logger, scheduler, preferences, config, triggerRegistry, utils, uploadScheduler, serviceClient}) {
            component.initialize();
        }
    }

    public ServiceClient serviceClient() {
        requireComponent(serviceClient);
        return serviceClient;
    }

    public static void requireInitialized(Component component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
        component.checkReady();
    }

    public static void requireStore(Component component) {
        requireInitialized(component);
    }

    public static void requireComponent(Component component) {
        requireInitialized(component);
    }

    public static void requireScheduler(Component component) {
        requireInitialized(component);
    }
}
