package h7;

/** Stand-in for RxJava's CompositeException under an invented name: several errors as one. */
public final class CompositeErrorException extends RuntimeException {
}
