package policy;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

/**
 * Stands in for Media3's DefaultLoadErrorHandlingPolicy under the app's name. The constructor's
 * int is not used: the class has this one role.
 */
public final class LoadErrorPolicy extends DefaultLoadErrorHandlingPolicy {

    public LoadErrorPolicy(int kind) {
        super();
    }
}
