package l0;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;

import java.util.Collection;

/**
 * A real Media3 Player.Listener that hands the player's events on to the app's {@link U_2}
 * listeners, turning each Media3 value into its stand-in.
 */
public final class Forwarder implements Player.Listener {
    private final Collection<U_2> listeners;

    /**
     * Only these ten events reach the U_2 listeners; every other Player.Listener callback, such as
     * a timeline or media item change, keeps Media3's empty default.
     */
    public Forwarder(Collection<U_2> listeners) {
        this.listeners = listeners;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        for (U_2 l : listeners) l.p(playbackState);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        for (U_2 l : listeners) l.S(isPlaying);
    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
        for (U_2 l : listeners) l.o(audioSessionId);
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        O_2 e = new O_2(error);
        for (U_2 l : listeners) l.L(e);
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException error) {
        O_2 e = error == null ? null : new O_2(error);
        for (U_2 l : listeners) l.z(e);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        r0_2 size = new r0_2(videoSize);
        for (U_2 l : listeners) l.r(size);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        n0_2 t = new n0_2(tracks);
        for (U_2 l : listeners) l.Q(t);
    }

    @Override
    public void onRenderedFirstFrame() {
        for (U_2 l : listeners) l.E();
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        for (U_2 l : listeners) l.M(width, height);
    }

    @Override
    public void onVolumeChanged(float volume) {
        for (U_2 l : listeners) l.l(volume);
    }
}
