package c8;

import H7.CoroutineStep;

/** Stand-in for kotlinx.coroutines' resumeCancellableWith under an invented name: starts a coroutine on this thread. */
public final class CancellableDispatch {

    public static void resumeCancellable(Object value, CoroutineStep step) {
        step.resume();
    }
}
