package h7;

/** Stand-in for RxJava's MissingBackpressureException under an invented name. */
public final class BackpressureException extends RuntimeException {
}
