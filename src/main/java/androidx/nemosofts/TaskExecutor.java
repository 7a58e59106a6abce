/*
 * Runs one background task for each instance and hands its result back to the main thread through
 * a Handler.
 */
package androidx.nemosofts;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The maker's small replacement of AsyncTask: {@link #execute()} calls onPreExecute on the
 * calling thread, doInBackground on a worker thread and onPostExecute with its result on the
 * main thread.
 *
 * @param <P> the parameter type of doInBackground
 * @param <G> the progress type (unused by the app's tasks)
 * @param <R> the result type
 */
public abstract class TaskExecutor<P, G, R> {

    /**
     * Each instance owns its own worker thread, and execute shuts it down after the first run, so
     * the executor rejects a later execute on the same instance.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void onPreExecute() {
    }

    public abstract R doInBackground(P param);

    public void onPostExecute(R result) {
    }

    /** Runs the task with a null parameter. */
    public void execute() {
        onPreExecute();
        executor.execute(() -> {
            R result = doInBackground(null);
            // Posting to the main looper makes onPostExecute run on the UI thread, and only after
            // doInBackground has returned.
            handler.post(() -> onPostExecute(result));
            executor.shutdown();
        });
    }
}
