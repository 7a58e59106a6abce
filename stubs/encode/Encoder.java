package encode;

import java.io.File;

/** Stands in for Glide's Encoder: writes source data to a cache file. */
public interface Encoder {
    boolean writeStream(Object data, File file, EncodeOptions options);
}
