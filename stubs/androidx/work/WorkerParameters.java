package androidx.work;

import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * Stand-in for WorkManager's WorkerParameters: a worker's id, input, executor and factory.
 */
public final class WorkerParameters {

    public UUID id;
    public Data inputData;
    public Executor backgroundExecutor;
    public WorkerFactory workerFactory;
}
