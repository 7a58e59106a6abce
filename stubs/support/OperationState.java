package support;

/**
 * Stand-in for WorkManager's Operation.State: in progress, success or failure.
 */
public class OperationState {

    public final String name;

    public OperationState(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
