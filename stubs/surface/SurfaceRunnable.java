package surface;

/**
 * Stand-in for the callbacks of a surface sync, one per kind; kind 0 has nothing to do once the
 * frame is ready.
 */
public final class SurfaceRunnable implements Runnable {

    public SurfaceRunnable(int kind) {
    }

    @Override
    public void run() {
    }
}
