package dispose;

/**
 * Stand-in for RxJava's Disposable.
 */
public interface Cancellable {
}
