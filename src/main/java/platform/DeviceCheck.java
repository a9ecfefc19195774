/*
 * Reports whether this process runs at foreground importance, by looking for its own pid among the
 * running app processes.
 */
package platform;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * Whether this app's process is in the foreground.
 */
public class DeviceCheck {
    public static boolean isAvailable(Context context) {
        List<ActivityManager.RunningAppProcessInfo> processes = context.getSystemService(ActivityManager.class).getRunningAppProcesses();
        // getRunningAppProcesses can return null, which counts as not in the foreground.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == Process.myPid()) {
                    // Only IMPORTANCE_FOREGROUND counts, so a process that is merely visible, or
                    // only running a service, gives false.
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        // Also reached when this pid is not listed.
        return false;
    }
}
