package future;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * Stand-in for WorkManager's SettableFuture, over Guava's AbstractFuture.
 */
public final class SettableOutcome extends AbstractFuture<Object> {

    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}
