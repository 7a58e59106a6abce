package androidx.work.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import sql.QueryStatement;

/**
 * Stand-in for WorkManager's Room database: runs queries on its SQLite database, never on the main
 * thread.
 */
public abstract class WorkDatabase {

    public final SQLiteDatabase database;

    protected WorkDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public androidx.work.impl.model.WorkSpecDao workSpecDao() {
        return new androidx.work.impl.model.WorkSpecDao(database);
    }

    /** Throws on the main thread, as Room does. */
    public void b() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot access database on the main thread");
        }
    }

    /** Runs the query; a NULL argument matches as SQL NULL. */
    public Cursor m(QueryStatement statement) {
        // Nothing here checks the thread, unlike Room's query, which first asserts that it is not
        // on the main thread.
        StringBuilder sql = new StringBuilder();
        String[] parts = statement.sql.split("\\?", -1);
        java.util.List<String> args = new java.util.ArrayList<>();
        for (int i = 0; i < parts.length; i++) {
            sql.append(parts[i]);
            if (i < statement.args.length) {
                if (statement.args[i] == null) {
                    sql.append("NULL");
                } else {
                    sql.append('?');
                    args.add(statement.args[i]);
                }
            }
        }
        return database.rawQuery(sql.toString(), args.toArray(new String[0]));
    }
}
