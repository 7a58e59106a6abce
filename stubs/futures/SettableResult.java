package futures;

/**
 * Stand-in for Guava's SettableFuture (a final class) over AbstractResult, Guava's AbstractFuture.
 */
public final class SettableResult extends AbstractResult {

    @Override
    public boolean set(Object newValue) {
        return super.set(newValue);
    }
}
