package i7;

/**
 * Stand-in for RxJava's Consumer under an invented name (it is the real one).
 */
@SuppressWarnings("rawtypes")
public interface b_2 extends io.reactivex.functions.Consumer {
}
