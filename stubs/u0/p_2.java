package u0;

import android.content.Context;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import exo.ExoPlayerInstance;

/**
 * Stands in for Media3's ExoPlayer.Builder under its obfuscated name and method names, as the
 * multi-screen player uses it.
 */
public final class p_2 extends exo.PlayerBuilder {

    public p_2(Context context, BandwidthMeter bandwidthMeter) {
        super(context, new DefaultRenderersFactory(context));
        builder.setBandwidthMeter(bandwidthMeter);
    }

    /** Sets the track selector. */
    public void c(N0.r trackSelector) {
        setTrackSelector(trackSelector);
    }

    /** Sets the media source factory. */
    public void b(K0.s_2 mediaSourceFactory) {
        setMediaSourceFactory(mediaSourceFactory.value);
    }

    /** Builds the player. */
    public ExoPlayerInstance a() {
        return build();
    }
}
