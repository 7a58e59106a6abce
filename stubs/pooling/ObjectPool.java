package pooling;

import creators.Creator;
import java.util.ArrayDeque;

/**
 * Stand-in for Glide's FactoryPools pool: reuses up to limit released objects and makes new ones
 * with the creator. Thread-safe.
 */
public final class ObjectPool {

    private final ArrayDeque<Object> free = new ArrayDeque<>();
    private final int limit;
    private final Creator creator;

    public ObjectPool(int limit, Creator creator) {
        this.limit = limit;
        this.creator = creator;
    }

    public synchronized Object acquire() {
        Object object = free.poll();
        return object != null ? object : creator.create();
    }

    /**
     * A second release of the same object stores it again, where AndroidX's SynchronizedPool,
     * behind Glide's pool, throws.
     */
    public synchronized void release(Object object) {
        if (free.size() < limit) {
            free.push(object);
        }
    }
}
