package policy;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

/**
 * Stands in for Media3's DefaultLoadErrorHandlingPolicy under the app's name. The int of the
 * constructor picked this role in the obfuscated original, which merged several classes.
 */
public final class LoadErrorPolicy extends DefaultLoadErrorHandlingPolicy {

    public LoadErrorPolicy(int kind) {
        super();
    }
}
