package callbacks;

import dispose.Cancellable;
import reactive.AsyncSource;
import reactive.ResultObserver;

/**
 * Stand-in for RxJava's pass-through observers of a wrapping source (kinds 17 and 18): events go
 * downstream as they come.
 */
public final class DispatchObserver implements ResultObserver {

    public final ResultObserver downstream;
    public boolean done;

    public DispatchObserver(AsyncSource parent, ResultObserver downstream, int kind, boolean done) {
        this.downstream = downstream;
        this.done = done;
    }

    @Override
    public void onSubscribe(Cancellable cancellable) {
        downstream.onSubscribe(cancellable);
    }

    @Override
    public void onSuccess(Object value) {
        if (!done) {
            done = true;
            downstream.onSuccess(value);
        }
    }

    @Override
    public void onError(Throwable error) {
        if (!done) {
            done = true;
            downstream.onError(error);
        }
    }
}
