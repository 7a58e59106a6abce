package loading;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for Media3's LoadEventInfo: its shared source of load task ids.
 */
public final class LoadRecord {

    public static final AtomicLong ID_COUNTER = new AtomicLong();
}
