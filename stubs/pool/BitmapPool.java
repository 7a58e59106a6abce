package pool;

import android.graphics.Bitmap;

/**
 * Stand-in for Glide's BitmapPool: where bitmaps that are no longer shown go.
 */
public interface BitmapPool {

    void put(Bitmap bitmap);
}
