package h7;

import java.util.List;

/** Stand-in for RxJava's CompositeException under an invented name: several errors as one. */
public final class CompositeErrorException extends RuntimeException {
    public final List<Throwable> exceptions;

    public CompositeErrorException(List<Throwable> exceptions) {
        super(exceptions.size() + " exceptions occurred.");
        this.exceptions = exceptions;
    }
}
