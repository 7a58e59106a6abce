package app.executor;

import app.concurrent.TaskCompletion;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for a completion handle over Play services' TaskCompletionSource.
 */
public final class TaskSource implements TaskCompletion {

    public final TaskCompletionSource<Object> source = new TaskCompletionSource<>();

    @Override
    public void set(Object result) {
        source.setResult(result);
    }

    @Override
    public void setException(Exception exception) {
        source.setException(exception);
    }
}
