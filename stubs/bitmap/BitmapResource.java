package bitmap;

import android.graphics.Bitmap;
import pool.BitmapPool;

/**
 * Stand-in for Glide's BitmapResource: a bitmap and the pool it returns to.
 */
public final class BitmapResource {

    public final Bitmap bitmap;

    public BitmapResource(BitmapPool pool, Bitmap bitmap) {
        // The pool is not kept.
        this.bitmap = bitmap;
    }
}
