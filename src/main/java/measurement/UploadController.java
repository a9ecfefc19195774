/*
 * Holds the parts of the upload pipeline and forwards scheduler, config, logger and clock lookups
 * to its Analytics. Every part field except configSource starts null until it is assigned, and
 * checkComponent throws for a part that is still null. upload reads all raw_events rows through
 * responseMapper into a list in rowid order, deletes them in the same transaction and hands the
 * list to batchStore.
 */
package measurement;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.time.Clock;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Builds the upload parts (TaskRunnable kind 6) and takes the raw events into batches.
 */
public class UploadController {
    public final Analytics analytics;
    public UploadSupport uploadSupport;
    public ResponseMapper responseMapper;
    public ConfigSource configSource = new ConfigSource();
    public UploadPreferences uploadPreferences;
    public BatchStore batchStore;
    public AuxiliaryStore auxiliaryStore;
    public UploadComponent uploadComponent;
    public UploadTrigger uploadTrigger;
    public int initializedCount;
    /** The parts that kind 6 initializes. */
    public int expectedCount = 5;
    public AtomicBoolean initialized = new AtomicBoolean();

    public UploadController(Analytics analytics) {
        this.analytics = analytics;
    }

    public Component getScheduler() {
        return analytics.scheduler;
    }

    public Config getConfig() {
        return analytics.config;
    }

    public EventLogger getLogger() {
        return analytics.logger;
    }

    public Clock getClock() {
        return analytics.clock;
    }

    /**
     * A caller checks a part here first, so it fails at once with IllegalStateException rather
     * than with a NullPointerException later.
     */
    public static void checkComponent(Object component) {
        if (component == null) {
            throw new IllegalStateException("Upload component not initialized");
        }
    }

    /** Takes the raw events into one batch for the server and removes them from the table. */
    public void upload() {
        SQLiteDatabase database = responseMapper.getDatabase();
        List<Long> batch = new ArrayList<>();
        // The read and the delete share one transaction. setTransactionSuccessful is reached only
        // when both succeed, so an exception in either makes endTransaction roll back and leaves
        // the rows in place.
        database.beginTransaction();
        // Ordering by rowid keeps the batch in table order: rows with elapsed times 40, 15 and 70
        // at rowids 1, 2 and 3 give [40, 15, 70]. try-with-resources closes the cursor before the
        // transaction ends.
        try (Cursor cursor = database.query("raw_events", new String[]{"elapsed_time"}, null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                batch.add(cursor.getLong(0));
            }
            database.delete("raw_events", null, null);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // batchStore is assigned only after the commit, so a failed upload leaves the earlier
        // batch in place. batchStore must be set before upload runs. An empty table gives an empty
        // list, not null.
        batchStore.batch = batch;
    }
}
