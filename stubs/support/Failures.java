package support;

/**
 * Stand-in for RxJava's Exceptions.throwIfFatal; hands on to it: errors a program cannot go on
 * after are thrown on.
 */
public final class Failures {

    public static void throwIfFatal(Throwable error) {
        io.reactivex.exceptions.Exceptions.throwIfFatal(error);
    }
}
