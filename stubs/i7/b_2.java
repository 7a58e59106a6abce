package i7;

/**
 * Stand-in for RxJava's Consumer under an invented name.
 */
public interface b_2 {

    void accept(Object value) throws Exception;
}
