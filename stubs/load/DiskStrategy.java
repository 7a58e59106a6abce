package load;

/**
 * Stand-in for Glide's automatic DiskCacheStrategy: only remote data is worth caching.
 */
public final class DiskStrategy {

    public boolean isCacheable(int sourceType) {
        return sourceType == 1;
    }
}
