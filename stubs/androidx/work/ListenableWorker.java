package androidx.work;

import android.content.Context;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * Stand-in for WorkManager's ListenableWorker: a unit of background work and its result.
 */
public abstract class ListenableWorker {

    /** The outcome of a work run. */
    public abstract static class Result {

        /** The work failed and is not retried. */
        public static final class Failure extends Result {
        }

        /** The work should run again later. */
        public static final class Retry extends Result {
        }
    }

    private final Context context;
    public final WorkerParameters workerParameters;

    public ListenableWorker(Context context, WorkerParameters workerParameters) {
        // The given context's application context is kept here, while WorkManager keeps the
        // context it is given and throws IllegalArgumentException when it or the parameters are
        // null.
        this.context = context.getApplicationContext();
        this.workerParameters = workerParameters;
    }

    public abstract ListenableFuture<Result> startWork();

    public final Context getApplicationContext() {
        return context;
    }

    public final Data getInputData() {
        return workerParameters.inputData;
    }

    public final UUID getId() {
        return workerParameters.id;
    }

    public Executor getBackgroundExecutor() {
        return workerParameters.backgroundExecutor;
    }

    public WorkerFactory getWorkerFactory() {
        return workerParameters.workerFactory;
    }
}
