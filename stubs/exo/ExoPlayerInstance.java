package exo;

import android.view.Surface;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.concurrent.CopyOnWriteArraySet;

import app.media.PlaybackControl;
import app.media.TrackParameters;
import app.media.VideoSize;
import app.selector.SelectorParameters;

/**
 * Stands in for Media3's ExoPlayer implementation under the app's name: a Player over a real
 * ExoPlayer, with the app's listener set (l0.U_2, fed by l0.Forwarder), the formats and video
 * size it shows in its info panels.
 */
public final class ExoPlayerInstance extends ForwardingPlayer implements PlaybackControl {

    /** An event handed to every listener. */
    public interface Event {
        void invoke(l0.U_2 listener);
    }

    /** The app's player listeners. */
    public static final class Listeners extends CopyOnWriteArraySet<l0.U_2> {

        /** Hands the event to every listener; the flag names the event kind. */
        public void sendEvent(int flag, Event event) {
            // The flag is ignored, and listeners are called at once on the calling thread, unlike
            // Media3's ListenerSet, which queues events and delivers them on the player's looper.
            for (l0.U_2 listener : this) {
                event.invoke(listener);
            }
        }
    }

    public final ExoPlayer exo;
    public final Listeners listeners = new Listeners();
    public app.analytics.AnalyticsCollector analytics;
    public app.media.TrackFormat trackFormat;
    public VideoSize videoSize;
    public Format videoFormat;
    public Format audioFormat;

    public ExoPlayerInstance(ExoPlayer exo) {
        super(exo);
        this.exo = exo;
        exo.addListener(new l0.Forwarder(listeners));
    }

    /** Re-reads the video size and the video and audio formats from the player. */
    public void refreshVideoSize() {
        androidx.media3.common.VideoSize size = exo.getVideoSize();
        videoSize = size.width == 0 || size.height == 0 ? null
                : new VideoSize(size.width, size.height, size.unappliedRotationDegrees);
        videoFormat = exo.getVideoFormat();
        audioFormat = exo.getAudioFormat();
    }

    /** Whether there is something to play: an item, and the player is not idle. */
    public boolean isPlayable() {
        MediaItem item = exo.getCurrentMediaItem();
        return item != null && exo.getPlaybackState() != Player.STATE_IDLE;
    }

    public void removeListener(l0.U_2 listener) {
        listeners.remove(listener);
    }

    public void setMediaSource(MediaSource source) {
        exo.setMediaSource(source);
    }

    public void setAudioAttributes(media.AudioAttributes attributes, boolean handleAudioFocus) {
        exo.setAudioAttributes(attributes.value, handleAudioFocus);
    }

    public void setHandleAudioBecomingNoisy(boolean handle) {
        exo.setHandleAudioBecomingNoisy(handle);
    }

    public int getAudioSessionId() {
        return exo.getAudioSessionId();
    }

    public void setSurface(Surface surface) {
        exo.setVideoSurface(surface);
    }

    @Override
    public boolean hasCommand(int command) {
        return isCommandAvailable(command);
    }

    @Override
    public TrackParameters getTrackParameters() {
        return new SelectorParameters(exo.getTrackSelectionParameters());
    }

    @Override
    public void setTrackParameters(TrackParameters parameters) {
        exo.setTrackSelectionParameters(parameters.value);
    }
}
