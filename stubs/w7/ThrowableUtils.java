package w7;

/** Stand-in for RxJava's ExceptionHelper under an invented name. */
public final class ThrowableUtils {

    /** Errors are thrown; runtime exceptions come back as they are, others wrapped. */
    public static RuntimeException wrapOrThrow(Throwable error) {
        if (error instanceof Error) {
            throw (Error) error;
        }
        return error instanceof RuntimeException ? (RuntimeException) error : new RuntimeException(error);
    }
}
