package disposables;

import dispose.Cancellable;

/**
 * Stand-in for RxJava's EmptyDisposable: nothing to cancel.
 */
public final class NoOpDisposable implements Cancellable {

    public static final NoOpDisposable INSTANCE = new NoOpDisposable();
}
