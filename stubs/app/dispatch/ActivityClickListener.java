package app.dispatch;

import androidx.work.impl.WorkDatabase_Impl;

/**
 * Stand-in for the Room statements of WorkManager's DAOs, one per kind; kind 6 inserts a work tag.
 */
public final class ActivityClickListener {

    public final WorkDatabase_Impl database;
    public final int kind;

    public ActivityClickListener(WorkDatabase_Impl database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}
