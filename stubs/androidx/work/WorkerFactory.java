package androidx.work;

import android.content.Context;

/**
 * Stand-in for WorkManager's WorkerFactory: makes a worker by class name, falling back to the
 * class's (Context, WorkerParameters) constructor.
 */
public class WorkerFactory {

    /** A factory of its own; this one leaves every class to the fallback. */
    public ListenableWorker createWorker(Context context, String className, WorkerParameters parameters) {
        return null;
    }

    public final ListenableWorker createWorkerWithDefaultFallback(Context context, String className, WorkerParameters parameters) {
        ListenableWorker worker = createWorker(context, className, parameters);
        // A worker that has already been started is handed back as is in this stub, unlike
        // WorkManager's factory, which throws IllegalStateException.
        if (worker != null) {
            return worker;
        }
        try {
            Class<? extends ListenableWorker> type = Class.forName(className).asSubclass(ListenableWorker.class);
            return type.getDeclaredConstructor(Context.class, WorkerParameters.class).newInstance(context, parameters);
        } catch (ReflectiveOperationException | ClassCastException e) {
            Logger.get().error("WM-WorkerFactory", "Could not instantiate " + className, e);
            return null;
        }
    }
}
