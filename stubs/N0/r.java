package N0;

import android.content.Context;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

/** Stands in for Media3's DefaultTrackSelector under its obfuscated name and method names. */
public final class r extends DefaultTrackSelector {

    public r(Context context) {
        super(context);
    }

    /** A builder started from the current parameters. */
    public j a() {
        return new j(buildUponParameters(), getParameters().ignoredTextSelectionFlags);
    }

    /** Applies the parameters. */
    public void j(k_2 parameters) {
        setParameters(parameters.value);
    }
}
