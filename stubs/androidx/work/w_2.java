package androidx.work;

import support.OperationState;

/**
 * Stand-in for WorkManager's Operation under an invented name; f is its IN_PROGRESS state.
 */
public interface w_2 {

    OperationState f = new OperationState("IN_PROGRESS");
}
