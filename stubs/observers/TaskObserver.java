package observers;

import dispose.Cancellable;
import reactive.ResultObserver;
import tasks.Operation;

/**
 * Stand-in for RxJava's mapping observer (kind 3): passes each value through the operation.
 */
public final class TaskObserver implements ResultObserver {

    public final ResultObserver downstream;
    public final Operation operation;

    public TaskObserver(int kind, ResultObserver downstream, Operation operation) {
        this.downstream = downstream;
        this.operation = operation;
    }

    @Override
    public void onSubscribe(Cancellable cancellable) {
        downstream.onSubscribe(cancellable);
    }

    @Override
    public void onSuccess(Object value) {
        Object mapped;
        try {
            mapped = operation.apply(value);
        } catch (Throwable error) {
            support.Failures.throwIfFatal(error);
            onError(error);
            return;
        }
        // A null mapped value is passed on here, where RxJava's map fails with a
        // NullPointerException.
        downstream.onSuccess(mapped);
    }

    @Override
    public void onError(Throwable error) {
        downstream.onError(error);
    }
}
