package digest;

import java.security.MessageDigest;

/**
 * Stand-in for the pooled SHA-256 digest of Glide's safe key generator.
 */
public final class DigestHolder {

    public final MessageDigest digest;

    public DigestHolder(MessageDigest digest) {
        this.digest = digest;
    }
}
