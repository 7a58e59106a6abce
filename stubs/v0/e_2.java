package v0;

/**
 * Stands in for Media3's analytics collector (invented name): K() the current event time, W()
 * sends an event to its listeners, v the listener set (d() flushes it).
 */
public class e_2 {

    public interface Listeners {
        void d();
    }

    public Listeners v;

    public int K() {
        return (int) android.os.SystemClock.elapsedRealtime();
    }

    /**
     * Sends nothing, unlike Media3's collector, which passes the event to its listener set.
     */
    public void W(int time, int event, c_2 action) {
    }
}
