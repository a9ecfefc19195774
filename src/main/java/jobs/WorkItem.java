/*
 * An Intent to handle, and a complete call that signals it is done.
 */
package jobs;

import android.content.Intent;

/**
 * One piece of queued work.
 */
public interface WorkItem {
    Intent getIntent();

    void complete();
}
