package encode;

import java.security.MessageDigest;

/**
 * Stand-in for Glide's Key: what a cache entry is named by, fed into a digest.
 */
public interface DigestKey {

    void updateDigest(MessageDigest digest);
}
