package reactive;

import dispose.Cancellable;

/**
 * Stand-in for RxJava's SingleObserver.
 */
public interface ResultObserver {

    void onSubscribe(Cancellable cancellable);

    void onSuccess(Object value);

    void onError(Throwable error);
}
