package reactive;

/**
 * Stand-in for RxJava's Single: attach() subscribes an observer, which subscribe() serves.
 */
public abstract class AsyncSource {

    public abstract void subscribe(ResultObserver observer);

    public final void attach(ResultObserver observer) {
        if (observer == null) {
            throw new NullPointerException("observer is null");
        }
        // Calls subscribe directly, where RxJava's Single also runs its plugin hook and rethrows
        // other errors as a NullPointerException.
        subscribe(observer);
    }
}
