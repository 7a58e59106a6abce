package androidx.work.impl.workers;

import android.content.Context;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import com.google.common.util.concurrent.ListenableFuture;
import future.SettableOutcome;

/**
 * Stand-in for WorkManager's ConstraintTrackingWorker: runs a delegate worker once its
 * constraints are met. Its body is the app's ActionRunnable kind 7, run on the background
 * executor; future ends with the delegate's result.
 */
public class ConstraintTrackingWorker extends ListenableWorker {

    public final SettableOutcome future = new SettableOutcome();
    public final Object lock = new Object();
    public ListenableWorker delegate;
    public boolean areConstraintsUnmet;

    public ConstraintTrackingWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override
    public ListenableFuture<Result> startWork() {
        getBackgroundExecutor().execute(new app.welmetro.handlers.ActionRunnable(this, 7));
        return (ListenableFuture) future;
    }
}
