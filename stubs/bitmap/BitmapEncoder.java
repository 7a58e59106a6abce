package bitmap;

import android.graphics.Bitmap;
import encode.EncodeOptions;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for Glide's BitmapEncoder: writes a bitmap to a file, PNG when it has alpha, else JPEG
 * at quality 90.
 */
public final class BitmapEncoder {

    public boolean encode(BitmapResource resource, File file, EncodeOptions options) {
        Bitmap bitmap = resource.bitmap;
        Bitmap.CompressFormat format = bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The options are ignored here, while Glide reads the format and quality from them.
            return bitmap.compress(format, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
