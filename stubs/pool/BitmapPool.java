package pool;

/**
 * Stand-in for Glide's BitmapPool: where bitmaps that are no longer shown go.
 */
public interface BitmapPool {
}
