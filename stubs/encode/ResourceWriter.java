package encode;

import java.io.File;

/**
 * Stand-in for Glide's ResourceEncoder: writes a decoded resource to a cache file.
 */
public interface ResourceWriter {

    int getStrategy(EncodeOptions options);

    boolean encode(Object resource, File file, EncodeOptions options);
}
