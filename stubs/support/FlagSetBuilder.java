package support;

import androidx.media3.common.FlagSet;

/**
 * Stand-in for Media3's FlagSet.Builder under an invented name (the events a ListenerSet holder
 * collected): hands on to the real builder.
 */
public final class FlagSetBuilder {
    private final FlagSet.Builder builder = new FlagSet.Builder();

    public FlagSetBuilder(int kind) {
    }

    public FlagSet build() {
        return builder.build();
    }
}
