/*
 * Receives stream picks for the multi-screen view and starts playback on the screen the mode
 * selects. Mode 0 passes the resolved URL to the activity's playStream. Modes 1 and 2, and any
 * other mode, rebuild the player for screens 2, 3 and 4. Each rebuild resolves the returned stream
 * id, releases that screen's old player, and builds a new ExoPlayer with caption preferences and
 * the activity's shared bandwidth meter. It then binds the player to the screen's PlayerView and
 * starts it muted. The new player is stored back in the activity field for that screen, where
 * other activity code such as the long-press menu reads it.
 */
package app.welmetro.listeners;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.accessibility.CaptioningManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.media3.common.C;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import java.util.Locale;

import exo.ExoPlayerInstance;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.MultipleScreenActivity;

public final class PlayerResultCallback implements ActivityResultCallback {
    public final MultipleScreenActivity activity;
    public final int mode;

    public PlayerResultCallback(MultipleScreenActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object callback) {
        // The cast runs before the mode switch, so every mode expects an ActivityResult.
        ActivityResult result = (ActivityResult) callback;
        switch (this.mode) {
            case 0 -> {
                // The picked item's "stream_id" extra is turned into a URL by the activity, and
                // then handed to playStream.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    String url = this.activity.resolveStreamUrl(result.getData().getStringExtra("stream_id"));
                    this.activity.playStream(url);
                }
            }
            case 1 -> {
                // A cancelled pick, or one without data, returns early and leaves the current
                // screen 2 player untouched.
                if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
                    return;
                }
                String screen2Url = this.activity.resolveStreamUrl(result.getData().getStringExtra("stream_id"));
                // A null or empty resolved URL also leaves screen 2 as it was, because nothing is
                // released until this check passes.
                if (screen2Url != null && !screen2Url.isEmpty()) {
                    // The screen's container view is hidden before the player is set up.
                    this.activity.screen2Container.setVisibility(View.GONE);
                    // The old player is stopped, released and nulled first, so the screen never
                    // holds two players at once.
                    if (this.activity.screen2Player != null) {
                        this.activity.screen2Player.setPlayWhenReady(false);
                        this.activity.screen2Player.stop();
                        this.activity.screen2Player.release();
                        this.activity.screen2Player = null;
                    }
                    // A new track selector is made for each rebuild, so the caption settings are
                    // read again every time a stream is picked.
                    DefaultTrackSelector Ts = new DefaultTrackSelector(this.activity);
                    CaptioningManager captioningManager = (CaptioningManager) this.activity.getSystemService(Context.CAPTIONING_SERVICE);
                    // When system captions are off, text tracks flagged default are ignored before
                    // the player is built.
                    if (!captioningManager.isEnabled()) {
                        DefaultTrackSelector.Parameters.Builder params = Ts.buildUponParameters();
                        params.setIgnoredTextSelectionFlags(C.SELECTION_FLAG_DEFAULT);
                        Ts.setParameters(params.build());
                    }
                    // The preferred text language is the three-letter ISO code of the caption
                    // locale, for example "eng" for an English locale. A null locale keeps the
                    // default.
                    Locale locale = captioningManager.getLocale();
                    if (locale != null) {
                        DefaultTrackSelector.Parameters.Builder params = Ts.buildUponParameters();
                        params.setPreferredTextLanguage(locale.getISO3Language());
                        Ts.setParameters(params.build());
                    }
                    // All extra screens share the activity's bandwidthMeter, and the media source
                    // factory receives the activity's playerListener.
                    ExoPlayer.Builder builder = new ExoPlayer.Builder(this.activity).setBandwidthMeter(this.activity.bandwidthMeter);
                    builder.setTrackSelector(Ts);
                    builder.setMediaSourceFactory(new DefaultMediaSourceFactory(this.activity, this.activity.playerListener));
                    // The built player is wrapped in ExoPlayerInstance and stored on the activity
                    // in place of the one just released.
                    this.activity.screen2Player = new ExoPlayerInstance(builder.build());
                    // Noisy-audio handling starts as the inverse of the activity's state flag.
                    this.activity.screen2Player.setHandleAudioBecomingNoisy(!this.activity.state);

                    // player_view_2 is looked up again on each rebuild. The view shows its
                    // controls and takes focus.
                    final PlayerView playerView = this.activity.findViewById(R.id.player_view_2);
                    playerView.setPlayer(this.activity.screen2Player);
                    playerView.setUseController(true);
                    playerView.requestFocus();
                    // FIT keeps the video's aspect ratio inside the view.
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    this.activity.screen2Player.refreshVideoSize();
                    // The event handler index is the screen number minus one: 1 here, 2 for screen
                    // 3 and 3 for screen 4.
                    this.activity.screen2Player.listeners.add(new PlayerEventHandler(this.activity, 1));
                    // The media source is set before prepare, and playWhenReady is set after
                    // prepare, so playback starts as soon as the player is ready.
                    this.activity.screen2Player.setMediaSource(this.activity.buildMediaSource(
                            Uri.parse(screen2Url)
                    ));
                    this.activity.screen2Player.prepare();
                    this.activity.screen2Player.setPlayWhenReady(true);
                    // The volume 0 is applied last, after playback starts, on every extra screen.
                    this.activity.screen2Player.setVolume(0.0f);
                }
            }
            // Runs the same steps as screen 2, using screen3Player, screen3Container and
            // player_view_3.
            case 2 -> {
                if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
                    return;
                }
                // A cancelled pick, or a null or empty URL, leaves the current screen 3 player
                // running.
                String screen3Url = this.activity.resolveStreamUrl(result.getData().getStringExtra("stream_id"));
                if (screen3Url != null && !screen3Url.isEmpty()) {
                    this.activity.screen3Container.setVisibility(View.GONE);
                    // The old screen 3 player is released before the new one is built.
                    if (this.activity.screen3Player != null) {
                        this.activity.screen3Player.setPlayWhenReady(false);
                        this.activity.screen3Player.stop();
                        this.activity.screen3Player.release();
                        this.activity.screen3Player = null;
                    }
                    DefaultTrackSelector Ts = new DefaultTrackSelector(this.activity);
                    CaptioningManager captioningManager = (CaptioningManager) this.activity.getSystemService(Context.CAPTIONING_SERVICE);
                    if (!captioningManager.isEnabled()) {
                        DefaultTrackSelector.Parameters.Builder params = Ts.buildUponParameters();
                        params.setIgnoredTextSelectionFlags(C.SELECTION_FLAG_DEFAULT);
                        Ts.setParameters(params.build());
                    }
                    // The caption locale sets the preferred subtitle language here as well.
                    Locale locale =captioningManager.getLocale();
                    if (locale != null) {
                        DefaultTrackSelector.Parameters.Builder params = Ts.buildUponParameters();
                        params.setPreferredTextLanguage(locale.getISO3Language());
                        Ts.setParameters(params.build());
                    }
                    ExoPlayer.Builder builder = new ExoPlayer.Builder(this.activity).setBandwidthMeter(this.activity.bandwidthMeter);
                    builder.setTrackSelector(Ts);
                    builder.setMediaSourceFactory(new DefaultMediaSourceFactory(this.activity, this.activity.playerListener));
                    this.activity.screen3Player = new ExoPlayerInstance(builder.build());
                    this.activity.screen3Player.setHandleAudioBecomingNoisy(!this.activity.state);

                    final PlayerView playerView = this.activity.findViewById(R.id.player_view_3);
                    playerView.setPlayer(this.activity.screen3Player);
                    playerView.setUseController(true);
                    playerView.requestFocus();
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    this.activity.screen3Player.refreshVideoSize();
                    // Index 2 tells the event handler that this player belongs to screen 3.
                    this.activity.screen3Player.listeners.add(new PlayerEventHandler(this.activity, 2));
                    this.activity.screen3Player.setMediaSource(this.activity.buildMediaSource(
                            Uri.parse(screen3Url)
                    ));
                    this.activity.screen3Player.prepare();
                    this.activity.screen3Player.setPlayWhenReady(true);
                    // Screen 3 also starts muted.
                    this.activity.screen3Player.setVolume(0.0f);
                }
            }
            // Any mode other than 0 to 2 rebuilds screen 4 with the same steps, using
            // screen4Player, screen4Container and player_view_4.
            default -> {
                if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
                    return;
                }
                String screen4Url = this.activity.resolveStreamUrl(result.getData().getStringExtra("stream_id"));
                if (screen4Url != null && !screen4Url.isEmpty()) {
                    this.activity.screen4Container.setVisibility(View.GONE);
                    // The old screen 4 player is released first, so only the new player stays
                    // bound to this screen.
                    if (this.activity.screen4Player != null) {
                        this.activity.screen4Player.setPlayWhenReady(false);
                        this.activity.screen4Player.stop();
                        this.activity.screen4Player.release();
                        this.activity.screen4Player = null;
                    }
                    DefaultTrackSelector Ts = new DefaultTrackSelector(this.activity);
                    CaptioningManager captioningManager = (CaptioningManager) this.activity.getSystemService(Context.CAPTIONING_SERVICE);
                    if (!captioningManager.isEnabled()) {
                        DefaultTrackSelector.Parameters.Builder params = Ts.buildUponParameters();
                        params.setIgnoredTextSelectionFlags(C.SELECTION_FLAG_DEFAULT);
                        Ts.setParameters(params.build());
                    }
                    Locale locale =captioningManager.getLocale();
                    if (locale != null) {
                        DefaultTrackSelector.Parameters.Builder params = Ts.buildUponParameters();
                        params.setPreferredTextLanguage(locale.getISO3Language());
                        Ts.setParameters(params.build());
                    }
                    ExoPlayer.Builder builder = new ExoPlayer.Builder(this.activity).setBandwidthMeter(this.activity.bandwidthMeter);
                    builder.setTrackSelector(Ts);
                    builder.setMediaSourceFactory(new DefaultMediaSourceFactory(this.activity, this.activity.playerListener));
                    this.activity.screen4Player = new ExoPlayerInstance(builder.build());
                    this.activity.screen4Player.setHandleAudioBecomingNoisy(!this.activity.state);

                    final PlayerView playerView = this.activity.findViewById(R.id.player_view_4);
                    playerView.setPlayer(this.activity.screen4Player);
                    playerView.setUseController(true);
                    playerView.requestFocus();
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    this.activity.screen4Player.refreshVideoSize();
                    // Index 3 marks screen 4 for the event handler.
                    this.activity.screen4Player.listeners.add(new PlayerEventHandler(this.activity, 3));
                    this.activity.screen4Player.setMediaSource(this.activity.buildMediaSource(
                            Uri.parse(screen4Url)
                    ));
                    this.activity.screen4Player.prepare();
                    this.activity.screen4Player.setPlayWhenReady(true);
                    // Screen 4 starts muted as well.
                    this.activity.screen4Player.setVolume(0.0f);
                }
            }
        }
    }
}
