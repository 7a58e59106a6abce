package Z7;

/** Stand-in for Kotlin's Continuation under an invented name: takes a coroutine's result. */
public interface ResultCallback {
    void resumeWith(Object result);
}
