/*
 * Wraps a Runnable and runs it in one of four ways chosen by kind: kind 0 skips a null delegate,
 * kind 1 logs exceptions instead of throwing, kind 2 runs it plainly and reuses its toString, and
 * any other kind first lowers the current thread to background priority.
 */
package app.dispatch2;

import android.os.Process;

import text.PlayerFactory;

public final class PriorityRunnable implements Runnable{

    public final int kind;

    public final Runnable delegate;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                if (this.delegate != null) {
                    this.delegate.run();
                    break;
                }
                break;

            case 1:
                try {
                    this.delegate.run();
                    break;
                } catch (Exception e) {
                    PlayerFactory.logError("Executor", "Background execution failure.", e);
                    break;
                }

            case 2:
                this.delegate.run();
                break;

            default:
                // This changes the priority of the thread that runs the wrapper, and the lower
                // priority stays with that thread after the delegate returns.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                this.delegate.run();
                break;
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 2:
                return this.delegate.toString();

            default:
                return super.toString();
        }
    }

    public PriorityRunnable(Runnable delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }
}
