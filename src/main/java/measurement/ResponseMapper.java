/*
 * Owns the SQLite database measurement.db of an UploadController at version 1, with the raw_events
 * and trigger_uris tables. The open helper creates both tables the first time the file is opened.
 * UploadController.upload reaches raw_events through getDatabase, and hasDatabase checks whether
 * the file can be opened at all.
 */
package measurement;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import app.task.TaskRunnable;

/**
 * The measurement database of an UploadController.
 */
public class ResponseMapper extends Component {
    public static final String DATABASE = "measurement.db";
    private final SQLiteOpenHelper helper;

    public ResponseMapper(UploadController controller) {
        super(controller);
        // The helper is only built here; the database file is neither opened nor created until
        // getDatabase is first called.
        helper = new SQLiteOpenHelper(analytics.context, DATABASE, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE raw_events (elapsed_time INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE trigger_uris (timestamp_millis INTEGER NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Opens the database once; later calls return the open one. */
    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    /**
     * An SQLiteException from opening the database becomes false instead of leaving the method; a
     * successful open stays open for later calls.
     */
    public boolean hasDatabase() {
        try {
            getDatabase();
            return true;
        } catch (SQLiteException e) {
            return false;
        }
    }

    /** Resets the elapsed times of the raw events before an upload. */
    public void cleanUp() {
        // The TaskRunnable runs at once on the calling thread; it is not posted to a handler.
        new TaskRunnable(this, 1).run();
    }
}
