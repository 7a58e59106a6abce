/*
 * Runs one deferred action against a ServiceHost. Kind 0 only refreshes the owner; every other
 * kind first sets the owner's stopped flag and then refreshes it, so the refresh always sees the
 * new flag.
 */
package app.task;

public final class DeferredRunnable implements Runnable {

    public final int kind;
    public final ServiceHost owner;

    public DeferredRunnable(ServiceHost controller, int kind) {
        this.kind = kind;
        this.owner = controller;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                owner.refresh();
                break;
            default:
                markStoppedInternal();
                break;
        }
    }

    private void markStoppedInternal() {
        owner.stopped = true;
        owner.refresh();
    }
}
