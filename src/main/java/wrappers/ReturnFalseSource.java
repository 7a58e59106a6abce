/*
 * AsyncSource that finishes each subscriber at once: it hands over a no-op disposable first, then
 * delivers false as the success value.
 */
package wrappers;

import disposables.NoOpDisposable;

import reactive.AsyncSource;
import reactive.ResultObserver;

public final class ReturnFalseSource extends AsyncSource {
    @Override
    public final void subscribe(ResultObserver observer) {
        observer.onSubscribe(NoOpDisposable.INSTANCE);
        observer.onSuccess(false);
    }
}
