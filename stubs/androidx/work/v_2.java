package androidx.work;

import support.OperationState;

/**
 * Stand-in for WorkManager's Operation.State.SUCCESS under an invented name.
 */
public final class v_2 extends OperationState {

    public v_2() {
        super("SUCCESS");
    }
}
