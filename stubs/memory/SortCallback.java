package memory;

/** Stands in for Glide's MemorySizeCalculator result: the memory cache size in bytes. */
public final class SortCallback {

    public SortCallback(int maxSize) {
    }
}
