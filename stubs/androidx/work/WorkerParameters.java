package androidx.work;

import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * Stand-in for WorkManager's WorkerParameters: a worker's id, input, executor and factory.
 */
public final class WorkerParameters {

    public final UUID id;
    public final Data inputData;
    public final Executor backgroundExecutor;
    public final WorkerFactory workerFactory;

    public WorkerParameters(UUID id, Data inputData, Executor backgroundExecutor, WorkerFactory workerFactory) {
        this.id = id;
        this.inputData = inputData;
        this.backgroundExecutor = backgroundExecutor;
        this.workerFactory = workerFactory;
    }
}
