package lambda;

/**
 * Stand-in for Kotlin's lambda base class, which records the lambda's arity.
 */
public abstract class LambdaBase {

    /**
     * Arity is dropped; Kotlin's Lambda keeps it for getArity.
     */
    public LambdaBase(int arity) {
    }
}
