package e7;

/**
 * Stand-in for RxJava's predicate base under an invented name.
 */
public interface f_2 {
}
