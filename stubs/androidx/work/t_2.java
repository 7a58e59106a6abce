package androidx.work;

import support.OperationState;

/**
 * Stand-in for WorkManager's Operation.State.FAILURE under an invented name; b is the cause.
 */
public final class t_2 extends OperationState {

    public final Throwable b;

    public t_2(Throwable b) {
        super("FAILURE (" + b.getMessage() + ")");
        this.b = b;
    }
}
