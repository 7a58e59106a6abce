package tasks;

/**
 * Stand-in for RxJava's Function (it is the real one).
 */
public interface Operation extends io.reactivex.functions.Function<Object, Object> {
}
