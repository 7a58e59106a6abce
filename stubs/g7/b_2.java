package g7;

/**
 * Stand-in for RxJava's Disposable under an invented name: what an observer is handed on
 * subscribe.
 */
public interface b_2 {
}
