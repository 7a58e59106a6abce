package app.dispatch;

import androidx.work.impl.WorkDatabase_Impl;

/**
 * Stand-in for the shared Room statements of WorkManager's DAOs, one per kind; kind 16 deletes the
 * tags of a work spec.
 */
public final class RetryClickListener {

    public RetryClickListener(WorkDatabase_Impl database, int kind) {
    }
}
