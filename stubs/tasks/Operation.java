package tasks;

/**
 * Stand-in for RxJava's Function.
 */
public interface Operation {

    Object apply(Object value) throws Exception;
}
