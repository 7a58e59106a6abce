package androidx.work.impl.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for WorkManager's WorkSpecDao over its WorkSpec table.
 */
public final class WorkSpecDao {

    private final SQLiteDatabase database;

    public WorkSpecDao(SQLiteDatabase database) {
        this.database = database;
    }

    public WorkSpec getWorkSpec(String id) {
        try (Cursor cursor = database.rawQuery("SELECT id, worker_class_name FROM WorkSpec WHERE id=?", new String[]{id})) {
            return cursor.moveToFirst() ? new WorkSpec(cursor.getString(0), cursor.getString(1)) : null;
        }
    }
}
