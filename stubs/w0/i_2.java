package w0;

import android.os.Handler;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

/**
 * Stand-in for Media3's AudioRendererEventListener.EventDispatcher under an invented name: a is
 * the handler events are posted on, b the real listener they reach.
 */
public class i_2 {
    public Handler a;
    public AudioRendererEventListener b;
}
