package pool;

/** Stands in for Glide's ArrayPool: borrow an array of at least a size, give it back. */
public interface BytePool {
    Object obtain(int size, Class arrayClass);

    void release(Object array);
}
