/*
 * lock guards params, which JobWorkWrapper checks before it completes an item. service is the
 * owning JobIntentService.
 */
package jobs;

import android.app.job.JobParameters;

import io.flutter.plugins.firebase.messaging.JobIntentService;

/**
 * The JobScheduler side of a JobIntentService: the parameters of its running job.
 */
public class JobEngine {
    public final Object lock = new Object();
    public JobParameters params;
    public JobIntentService service;
}
