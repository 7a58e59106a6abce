package memory;

/** Stands in for Glide's MemorySizeCalculator result: the memory cache size in bytes. */
public final class SortCallback {

    public final int maxSize;

    public SortCallback(int maxSize) {
        this.maxSize = maxSize;
    }
}
