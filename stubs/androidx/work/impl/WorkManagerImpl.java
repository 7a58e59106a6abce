package androidx.work.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import androidx.work.impl.constraints.trackers.Trackers;

/**
 * Stand-in for WorkManager's WorkManagerImpl: one per process, with its work database and
 * constraint trackers.
 */
public final class WorkManagerImpl {

    private static WorkManagerImpl instance;

    private final WorkDatabase_Impl database;
    private final Trackers trackers = new Trackers();

    private WorkManagerImpl(Context context) {
        SQLiteDatabase db = context.openOrCreateDatabase("androidx.work.workdb", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS WorkSpec (id TEXT PRIMARY KEY, worker_class_name TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS WorkTag (tag TEXT, work_spec_id TEXT)");
        this.database = new WorkDatabase_Impl(db);
    }

    public static synchronized WorkManagerImpl getInstance(Context context) {
        // The first call opens the database here, while WorkManager's getInstance throws
        // IllegalStateException when WorkManager was never initialized and the application
        // supplies no configuration.
        if (instance == null) {
            instance = new WorkManagerImpl(context.getApplicationContext());
        }
        return instance;
    }

    public WorkDatabase getWorkDatabase() {
        return database;
    }

    public Trackers getTrackers() {
        return trackers;
    }
}
