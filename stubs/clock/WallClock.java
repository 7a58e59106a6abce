package clock;

/**
 * Stand-in for data transport's wall clock (kind 26): the current time of day.
 */
public final class WallClock implements Clock {

    public WallClock(int kind) {
    }

    @Override
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
