package functions;

/**
 * Stand-in for RxJava's Consumer of errors (it is the real one).
 */
public interface ErrorConsumer extends io.reactivex.functions.Consumer<Throwable> {
}
