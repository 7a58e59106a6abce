package m0;

import android.content.Context;
import android.media.AudioManager;

/** Stands in for Media3's audio helper (invented name): o(context) is the AudioManager. */
public final class c_2 {

    public static AudioManager o(Context context) {
        return (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
