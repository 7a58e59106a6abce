package K0;

import android.content.Context;

import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.extractor.ExtractorsFactory;

/** Stands in for Media3's DefaultMediaSourceFactory under its obfuscated name, holding the real one. */
public final class s_2 {
    public final DefaultMediaSourceFactory value;

    public s_2(Context context, ExtractorsFactory extractorsFactory) {
        value = new DefaultMediaSourceFactory(context, extractorsFactory);
    }
}
