package e7;

/**
 * Stand-in for RxJava's ObservableSource under an invented name.
 */
public interface i_2 {
}
