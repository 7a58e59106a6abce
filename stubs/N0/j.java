package N0;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

/**
 * Stands in for Media3's DefaultTrackSelector.Parameters.Builder under its obfuscated name: y
 * holds the text selection flags to ignore (1, the default flag, when system captions are off).
 */
public final class j {
    public final DefaultTrackSelector.Parameters.Builder builder;
    public int y;

    public j(DefaultTrackSelector.Parameters.Builder builder, int ignoredTextSelectionFlags) {
        this.builder = builder;
        this.y = ignoredTextSelectionFlags;
    }

    /** Prefers text tracks in the given language. */
    public void i(String language) {
        builder.setPreferredTextLanguage(language);
    }
}
