package futures;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * Stand-in for Guava's AbstractFuture with its state in view; hands on to the real one. value is
 * a Cancelled once the future is cancelled, else null.
 */
public abstract class AbstractResult extends AbstractFuture<Object> {

    /**
     * Set results and failures never land here, unlike the value Guava's AbstractFuture keeps,
     * which holds them.
     */
    public volatile Object value;

    public boolean setValue(Object newValue) {
        return set(newValue);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }

    @Override
    protected void afterDone() {
        if (isCancelled()) {
            value = new Cancelled(wasInterrupted());
        }
    }
}
