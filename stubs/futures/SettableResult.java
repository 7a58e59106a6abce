package futures;

/**
 * Stand-in for Guava's SettableFuture over AbstractResult.
 */
public final class SettableResult extends AbstractResult {

    public boolean set(Object newValue) {
        return setValue(newValue);
    }
}
