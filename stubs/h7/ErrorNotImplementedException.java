package h7;

/** Stand-in for RxJava's OnErrorNotImplementedException under an invented name. */
public final class ErrorNotImplementedException extends RuntimeException {
}
