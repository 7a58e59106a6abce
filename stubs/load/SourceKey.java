package load;

import encode.DigestKey;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Stand-in for Glide's data cache key: the source's own key in text form.
 */
public final class SourceKey implements DigestKey {

    public String id;

    @Override
    public void updateDigest(MessageDigest digest) {
        // No signature is added, unlike Glide's DataCacheKey.
        digest.update(id.getBytes(StandardCharsets.UTF_8));
    }
}
