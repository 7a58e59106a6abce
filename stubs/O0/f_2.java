package O0;

import android.content.Context;

/**
 * Stands in for Media3's DefaultBandwidthMeter (invented name): the network type n, country o,
 * estimate l, and the current sample window (start h, bytes i, time k, j); a(type) is the
 * initial estimate of a network type, b(...) reports a sample.
 */
public final class f_2 {

    public Context a;
    public boolean e;
    public final r f = new r();
    public int g;
    public long h, i, j, k, l;
    public int n;
    public String o;

    /** The initial estimate of a network type, in bits per second: 1 Mbit/s, 10 on Wi-Fi or Ethernet. */
    public long a(int networkType) {
        // These are fixed values here; DefaultBandwidthMeter picks its estimates from per-country
        // tables.
        return networkType == 2 || networkType == 9 ? 10_000_000L : 1_000_000L;
    }

    public void b(int elapsedMs, long bytes, long estimate) {
    }
}
