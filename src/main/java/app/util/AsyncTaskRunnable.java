/*
 * Runs one stage of a BaseAsyncTask. Type 0 calls onPreExecute on the current thread, then queues
 * a type 1 copy on the task's executor. That copy runs doInBackground and posts the result to the
 * task's handler.
 */
package app.util;

import android.util.Log;

import app.util.concurrent.PostResultRunnable;

import java.util.concurrent.ThreadPoolExecutor;

public final class AsyncTaskRunnable implements Runnable {
    public final int taskType;
    public final BaseAsyncTask task;

    public AsyncTaskRunnable(BaseAsyncTask task, int taskType) {
        this.taskType = taskType;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                task.onPreExecute();
                ((ThreadPoolExecutor) task.context).execute(new AsyncTaskRunnable(task, 1));
                break;
            }
            default: {
                try {
                    String background = task.doInBackground();
                    task.getHandler().post(new PostResultRunnable(10, task, background));
                } catch (Exception e) {
                    Log.e("AsyncTaskExecutor", "Error executing task", e);
                }
                break;
            }
        }
    }
}
