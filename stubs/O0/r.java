package O0;

import java.util.ArrayList;

/** Stands in for Media3's SlidingPercentile (invented name): samples a and its counters. */
public final class r {

    public final ArrayList<Object> a = new ArrayList<>();
    public int c = -1;
    public int d;
    public int e;
}
