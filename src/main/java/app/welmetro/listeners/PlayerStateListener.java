/*
 * Reacts to player callbacks for one of three screens chosen by mode: 0 for the on-demand player
 * activity, 1 for the live player activity, and any other value for the launcher activity. Each
 * callback casts host to the type its mode expects, so mode and host must match. State changes
 * toggle loading views, start one PlayerCountdownTimer per screen when the timer setting is on,
 * and on state 4 clear saved seek positions or end the launcher video. Playback errors are retried
 * through a delayed SwitchRunnable until a counter reaches 5, and then the player is stopped. Most
 * other callbacks have empty bodies.
 */
package app.welmetro.listeners;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import app.tasks.SwitchRunnable;

import app.config.AppConfig;

import model.EpisodeItem;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.ExoPlayerActivity;
import lantevik.welmetro.activity.ExoPlayerLiveActivity;
import lantevik.welmetro.activity.LauncherActivity;

public final class PlayerStateListener implements l0.U_2 {

    /**
     * Selects the branch in every callback; 0 and 1 pick the player activities, and anything else
     * is treated as the launcher.
     */
    public final int mode;
    public final AppCompatActivity host;

    public PlayerStateListener(AppCompatActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void p(int playbackState) {
        AppCompatActivity host = this.host;
        switch (mode) {
            case 0: {
                final ExoPlayerActivity a = (ExoPlayerActivity) host;
                if (!a.isFinishing()) {
                    if (playbackState == 3) {
                        a.progressBar.setVisibility(View.GONE);
                        // Resets the error counter used by L, so after a successful start the next
                        // run of errors again gets the full set of retries.
                        a.retryCount = 1;

                        // No countdown is started in picture-in-picture, on a TV box, while the
                        // info overlay is shown, or when the activity is finishing.
                        if (!a.isFinishing() && !a.isInPictureInPicture && !a.isTvBox && !a.isInfoOverlayShown) {
                            // The null check keeps a single timer per activity, and
                            // Boolean.TRUE.equals treats a null setting as off.
                            if (a.sleepTimer == null && Boolean.TRUE.equals(AppConfig.isPlayerTimerEnabled)) {
                                // Starts from sleepTimerDuration, which the timer's ticks keep
                                // updating, so a new timer resumes from the remaining time rather
                                // than from a full period.
                                a.sleepTimer = new PlayerCountdownTimer(a, a.sleepTimerDuration, 0).start();
                            }
                        }
                    } else if (playbackState == 2) {
                        a.progressBar.setVisibility(View.VISIBLE);
                    } else {
                        try {
                            if (playbackState == 4) {
                                if (a.historyManager != null) {
                                    if (a.playerType.equals("movie")) {
                                        a.historyManager.removeSeek(
                                                "movie_seek",
                                                a.movieId,
                                                a.videoTitle);
                                    } else if (a.playerType.equals("episodes")) {
                                        // get throws if episodePosition is outside the list; the
                                        // catch below absorbs it, and then the seek is not
                                        // removed.
                                        EpisodeItem m_items = AppConfig.episodeList.get(AppConfig.episodePosition);
                                        a.historyManager.removeSeek("epi_seek", m_items.id, m_items.title);

                                        // The autoplay flag defaults to false when the preference
                                        // was never stored.
                                        if (((SharedPreferences) a.spHelper.sharedPreferences).getBoolean("is_autoplay_epg", false)) {
                                            // The 30 ms delay runs PlayerActionRunnable on the
                                            // main looper after this callback has returned.
                                            new Handler(Looper.getMainLooper())
                                                    .postDelayed(new PlayerActionRunnable(a, 1), 30);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Errors while saving the seek position are ignored
                        }
                    }
                }
                break;
            }
            case 1: {
                final ExoPlayerLiveActivity a = (ExoPlayerLiveActivity) host;
                if (!a.isFinishing()) {
                    if (playbackState == 3) {
                        a.playPauseButton.setImageResource(R.drawable.ic_pause);
                        a.loadingProgress.setVisibility(View.GONE);
                        // For the live screen, streamMode doubles as the error-retry counter that
                        // L increments, so it is reset to 1 here.
                        a.streamMode = 1;

                        if (!a.isFinishing() && !a.inPictureInPicture && !a.isTvBox && !a.infoPanelVisible) {
                            if (a.hideTimer == null && Boolean.TRUE.equals(AppConfig.isPlayerTimerEnabled)) {
                                a.hideTimer = new PlayerCountdownTimer(a, a.timeoutMillis, 1).start();
                            }
                        }
                    } else if (playbackState == 2) {
                        a.loadingProgress.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            default: {
                // The launcher reacts only to state 4; every other state returns at once.
                if (playbackState != 4) return;

                final LauncherActivity a = (LauncherActivity) host;
                if (!a.isFinishing()) {
                    a.onVideoFinished();
                }
                break;
            }
        }
    }

    @Override
    public void Q(l0.n0_2 cues) {
        switch (mode) {
            case 1: {
                // The first group whose type value is 3 and whose first format has a mime type
                // starting with "text" shows the options button with the subtitles icon and
                // returns. d[0] assumes each such group has at least one format.
                for (l0.m0_2 cue_group : cues.a) {
                    l0.g0_2 group = cue_group.b;
                    if (group.c == 3) {
                        String mimeType = group.d[0].n;
                        if (mimeType != null && mimeType.startsWith("text")) {
                            ExoPlayerLiveActivity a = (ExoPlayerLiveActivity) host;
                            a.optionsButton.setImageResource(R.drawable.ic_subtitles);
                            a.optionsButton.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                }
                ((ExoPlayerLiveActivity) host).optionsButton.setVisibility(View.GONE);
                break;
            }
            // Mode 0 and the launcher mode leave the options button unchanged.
            case 0:
                break;
        }
    }

    @Override
    public void S(boolean isScreenOn) {
        switch (mode) {
            case 0: {
                ExoPlayerActivity a = (ExoPlayerActivity) host;
                if (!a.isFinishing()) {
                    // Mirrors the flag onto the player view, so the screen stays on only while the
                    // callback says so.
                    a.playerView.setKeepScreenOn(isScreenOn);
                }
                break;
            }
            case 1: {
                ExoPlayerLiveActivity a = (ExoPlayerLiveActivity) host;
                if (!a.isFinishing()) {
                    a.playerView.setKeepScreenOn(isScreenOn);
                }
                break;
            }
        }
    }

    @Override
    public void r(final l0.r0_2 videoSize) {
        switch (mode) {
            // Only the on-demand player resizes its surface; the other modes return here.
            case 0: break;
            default: return;
        }

        ExoPlayerActivity a = (ExoPlayerActivity) host;
        final View v = a.playerView.getVideoSurfaceView();
        // Other surface types are left as they are.
        if (v instanceof SurfaceView) {
            // Sizes with a zero or negative side are skipped, so the holder keeps its previous
            // fixed size.
            if (videoSize.a <= 0 || videoSize.b <= 0) return;
            ((SurfaceView) v).getHolder().setFixedSize(videoSize.a, videoSize.b);
        }
    }

    @Override
    public void o(int gain) {
        AppCompatActivity host = this.host;
        switch (mode) {
            case 0: {
                ExoPlayerActivity a = (ExoPlayerActivity) host;
                if (!a.isFinishing()) {
                    // The gain is passed through unchanged; what it controls is decided by the
                    // activity.
                    a.setLoudnessGain(gain);
                }
                break;
            }
            case 1: {
                ExoPlayerLiveActivity a = (ExoPlayerLiveActivity) host;
                if (!a.isFinishing()) {
                    a.setLoudnessGain(gain);
                }
                break;
            }
        }
    }

    @Override
    public void L(final l0.O_2 error) {
        final AppCompatActivity host = this.host;
        switch (mode) {
            case 0: {
                final ExoPlayerActivity a = (ExoPlayerActivity) host;
                if (!a.isFinishing()) {
                    // The counter starts at 1, so successive errors show "2/5", "3/5", "4/5" and
                    // "5/5", each followed by a retry. The next error, with the counter already at
                    // 5, stops the player.
                    if (a.retryCount < 5) {
                        a.retryCount++;
                        Toast.makeText(a, "Playback error - " + a.retryCount + "/" + 5 + " ", Toast.LENGTH_SHORT).show();
                        // The retry runs after 600 ms on the main looper, with this listener
                        // passed to SwitchRunnable.
                        new Handler(Looper.getMainLooper()).postDelayed(new SwitchRunnable(this, 4), 600);
                    } else {
                        // Reset to 1 so that a later playback attempt again gets the full retry
                        // sequence.
                        a.retryCount = 1;
                        a.player.stop();
                        a.progressBar.setVisibility(View.GONE);
                        // error.a() supplies the text appended after "Failed : ".
                        Toast.makeText(a, "Failed : ".concat(error.a()), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case 1: {
                final ExoPlayerLiveActivity a = (ExoPlayerLiveActivity) host;
                if (!a.isFinishing()) {
                    // Same retry scheme as mode 0, counted in streamMode, which state 3 resets to
                    // 1.
                    if (a.streamMode < 5) {
                        a.streamMode++;
                        Toast.makeText(a, "Playback error - " + a.streamMode + "/" + 5 + " ", Toast.LENGTH_SHORT).show();
                        new Handler(Looper.getMainLooper()).postDelayed(new SwitchRunnable(this, 6), 600);
                    } else {
                        a.streamMode = 1;
                        a.player.stop();
                        a.infoButton.setVisibility(View.VISIBLE);
                        // INVISIBLE rather than GONE keeps the space of the channel buttons in the
                        // layout.
                        if (a.previousChannelButton.getVisibility() == View.VISIBLE) {
                            a.previousChannelButton.setVisibility(View.INVISIBLE);
                        }
                        if (a.nextChannelButton.getVisibility() == View.VISIBLE) {
                            a.nextChannelButton.setVisibility(View.INVISIBLE);
                        }
                        // The icon is switched back to play even though the button is hidden on
                        // the next line.
                        a.playPauseButton.setImageResource(R.drawable.ic_play);
                        a.playPauseButton.setVisibility(View.GONE);
                        a.loadingProgress.setVisibility(View.GONE);
                        Toast.makeText(a, "Failed : ".concat(error.a()), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            default: {
                // Any error in launcher mode ends the video in the same way as playback state 4.
                final LauncherActivity a = (LauncherActivity) host;
                if (!a.isFinishing()) {
                    a.onVideoFinished();
                }
                break;
            }
        }
    }

    // Remaining player callbacks are not handled by this listener
    @Override
    public void C(l0.S_2 value) {}

    @Override
    public void E() {}

    @Override
    public void F(boolean flag) {}

    @Override
    public void G(List values) {}

    @Override
    public void H(int number, boolean flag) {}

    @Override
    public void I(l0.I_2 value) {}

    @Override
    public void M(int first, int second) {}

    @Override
    public void N(l0.I_2 value) {}

    @Override
    public void P(l0.c_2 value) {}

    @Override
    public void R(int reason, l0.V_2 oldPosition, l0.V_2 newPosition) {}

    @Override
    public void a(int number) {}

    @Override
    public void b(boolean flag) {}

    @Override
    public void d(int number) {}

    @Override
    public void e(int number) {}

    @Override
    public void g(l0.T_2 value) {}

    @Override
    public void h(boolean flag) {}

    @Override
    public void i(l0.K_2 value) {}

    @Override
    public void j(int number, boolean flag) {}

    @Override
    public void k(l0.f0_2 timeline, int reason) {}

    @Override
    public void l(float volume) {}

    @Override
    public void m(l0.F_2 value, int reason) {}

    @Override
    public void q(n0.c_2 cueGroup) {}

    @Override
    public void u(boolean flag) {}

    @Override
    public void w(l0.P_2 value) {}

    @Override
    public void y(l0.l0_2 value) {}

    @Override
    public void z(l0.O_2 error) {}
}
