package clock;

/**
 * Stand-in for data transport's clocks (kind 26 is the wall clock).
 */
public final class WallClock implements Clock {

    public final int kind;

    public WallClock(int kind) {
        this.kind = kind;
    }

    @Override
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
