package V8;

/**
 * Stand-in for RxJava's Disposable under an invented name, as a marker of cancellable queues.
 */
public interface b_2 {
}
