package l0;

import androidx.media3.common.PlaybackException;

/** Stands in for Media3's PlaybackException under its obfuscated name, copied from the real one. */
public final class O_2 extends PlaybackException {

    public O_2(PlaybackException error) {
        // The timestamp is taken anew, not copied from error.
        super(error.getMessage(), error.getCause(), error.errorCode);
    }

    /** The name of the error code, e.g. ERROR_CODE_IO_NETWORK_CONNECTION_FAILED. */
    public String a() {
        return getErrorCodeName();
    }
}
