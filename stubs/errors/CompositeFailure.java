package errors;

/**
 * Stand-in for RxJava's CompositeException: two errors reported together.
 */
public final class CompositeFailure extends RuntimeException {

    public CompositeFailure(Throwable first, Throwable second) {
        super("2 exceptions occurred.", first);
        addSuppressed(second);
    }
}
