package app.dispatch;

import androidx.work.impl.WorkDatabase_Impl;

/**
 * Stand-in for the Room statements of WorkManager's DAOs, one per kind; kind 6 inserts a work tag.
 */
public final class ActivityClickListener {

    public ActivityClickListener(WorkDatabase_Impl database, int kind) {
    }
}
