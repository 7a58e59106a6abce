package exo;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.TrackSelector;


/** Stands in for Media3's ExoPlayer.Builder, building the app's player over a real ExoPlayer. */
public class PlayerBuilder {
    public final ExoPlayer.Builder builder;

    public PlayerBuilder(Context context, RenderersFactory renderersFactory) {
        builder = new ExoPlayer.Builder(context, renderersFactory);
    }

    public PlayerBuilder setTrackSelector(TrackSelector trackSelector) {
        builder.setTrackSelector(trackSelector);
        return this;
    }

    public PlayerBuilder setMediaSourceFactory(MediaSource.Factory factory) {
        builder.setMediaSourceFactory(factory);
        return this;
    }

    public ExoPlayerInstance build() {
        return new ExoPlayerInstance(builder.build());
    }
}
