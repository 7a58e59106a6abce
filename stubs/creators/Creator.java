package creators;

import digest.DigestHolder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the factories of Glide's object pools; kind 3 makes SHA-256 digest holders.
 */
public final class Creator {

    public Creator(int kind) {
    }

    public Object create() {
        try {
            // Kind is ignored, so every call makes a SHA-256 holder.
            return new DigestHolder(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
