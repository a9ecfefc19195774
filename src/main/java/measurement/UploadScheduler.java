/*
 * Builds a JobInfo for the fixed id 119 that names the job service class, with the given minimum
 * latency, and hands it to the system JobScheduler. JobScheduler replaces a pending job that has
 * the same id, so each call resets the delay instead of adding a second job.
 */
package measurement;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;

/**
 * Schedules the batch upload as one system job; a new schedule replaces the old.
 */
public class UploadScheduler extends Component {
    public static final int JOB_ID = 119;
    public static final String JOB_SERVICE = "com.google.android.gms.measurement.AppMeasurementJobService";

    public UploadScheduler(Analytics analytics) {
        super(analytics);
    }

    public void schedule(long delayMillis) {
        // The latency is only a lower bound: 5000 means no sooner than five seconds, and possibly
        // later.
        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(analytics.context, JOB_SERVICE)).setMinimumLatency(delayMillis).build();
        analytics.context.getSystemService(JobScheduler.class).schedule(job);
    }
}
