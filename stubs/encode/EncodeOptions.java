package encode;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Glide's Options: named settings for decoders and encoders.
 */
public final class EncodeOptions {

    public final Map<String, Object> values = new HashMap<>();
}
