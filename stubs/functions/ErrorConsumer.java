package functions;

/**
 * Stand-in for RxJava's Consumer of errors.
 */
public interface ErrorConsumer {

    void accept(Throwable error) throws Exception;
}
