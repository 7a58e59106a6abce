package dispose;

/**
 * Stand-in for RxJava's Disposable.
 */
public interface Cancellable {

    void dispose();

    boolean isDisposed();
}
