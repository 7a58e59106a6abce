package recycle;

import creators.Creator;
import pooling.ObjectPool;

/**
 * Stand-in for Glide's FactoryPools.threadSafe.
 */
public final class PoolFactory {

    public static ObjectPool threadSafe(int size, Creator creator) {
        return new ObjectPool(size, creator);
    }
}
