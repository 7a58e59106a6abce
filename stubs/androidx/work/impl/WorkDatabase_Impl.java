package androidx.work.impl;

import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for Room's generated WorkManager database class.
 */
public final class WorkDatabase_Impl extends WorkDatabase {

    public WorkDatabase_Impl(SQLiteDatabase database) {
        super(database);
    }
}
