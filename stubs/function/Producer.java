package function;

/**
 * Stand-in for Kotlin's no-argument function type.
 */
public interface Producer {

    Object invoke();
}
