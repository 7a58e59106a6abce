/*
 * Delivers a background result to the task's onPostExecute when run, reading the task's cancelled
 * flag at that moment, so a cancel between posting and running still drops the result.
 */
package app.util.concurrent;

import app.util.BaseAsyncTask;

/** Hands a task's background result to its onPostExecute on the main thread (kind 10), unless the task was cancelled. */
public final class PostResultRunnable implements Runnable {
    public final int kind;
    public final BaseAsyncTask task;
    public final Object result;

    public PostResultRunnable(int kind, BaseAsyncTask task, Object result) {
        this.kind = kind;
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        if (!task.cancelled) {
            task.onPostExecute(result);
        }
    }
}
