/*
 * Plays movies, episodes, and single, local or downloaded files on a landscape full-screen player.
 * onCreate reads the intent, wires the controls and, for episodes, an episode list, then calls
 * setupPlayerInForeground. That method builds one player and calls playVideo. Later switches go
 * through preparePlayback, which plays the current item again. The current episode is held in the
 * static AppConfig fields playIndex, episodePosition and episodeItems, so other screens can see
 * where playback stands. A movie's position is saved on pause, playback pauses unless in
 * picture-in-picture, and onDestroy releases the timer, the player and the loudness enhancer.
 */
package lantevik.welmetro.activity;

import android.app.PictureInPictureParams;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Rational;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import app.adapter.ChannelListAdapter;
import app.config.AppConfig;
import app.lifecycle.WindowUtils;
import app.prefs.AppPrefs;
import app.storage.RelayHelper;
import app.storage.StreamDatabase;
import app.util.AppUtils;
import app.welmetro.listeners.ExoPlayerClickListener;
import app.welmetro.listeners.ExoPlayerVisibilityListener;
import app.welmetro.listeners.PlayerStateListener;

import brightness.BrightnessControl;

import exo.ExoPlayerInstance;
import exo.PlayerBuilder;

import factory.PlayerFactory;

import lantevik.welmetro.R;
import lantevik.welmetro.utils.player.CustomPlayerView;

import media.AudioAttributes;

import model.EpisodeItem;

/**
 * The player for everything but live channels. The intent's "player_type" says what plays:
 * "movie" (a panel movie; stream_id, video_name and video_url, resumed from its saved position),
 * "episodes" (AppConfig.episodeItems from AppConfig.episodePosition, with an episode list and
 * next), and "single", "local" or "download" (video_name and video_url as given).
 */
public class ExoPlayerActivity extends BaseActivity {

    /**
     * One static cookie store for the whole process, shared by every player screen. The static
     * block runs once at class load, and ACCEPT_ORIGINAL_SERVER accepts only cookies set by the
     * server that sent them.
     */
    public static final CookieManager cookieManager = new CookieManager();

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public ExoPlayerInstance player;
    public CustomPlayerView playerView;
    public AppPrefs spHelper;
    public StreamDatabase historyManager;
    public RelayHelper playerHelper;
    public PlayerStateListener playerListener;
    public ProgressBar progressBar;
    public View episodesLayout;
    public RecyclerView episodeList;
    public CountDownTimer sleepTimer;
    public LoudnessEnhancer loudnessEnhancer;
    /** What is left of the sleep timer, in milliseconds. */
    public long sleepTimerDuration;
    public String playerType, movieId, videoTitle, videoUrl;
    /** Playback errors so far (1 to 5) before the player gives up. */
    public int retryCount = 1;
    /** The resize step of the video: 1 fill, 2 zoom, 3 fit next. */
    public int repeatMode = 1;
    /**
     * isInPictureInPicture is read by onPause to keep playback running in the small window;
     * isInfoOverlayShown drives Back handling.
     */
    public boolean isInPictureInPicture, isTvBox, isInfoOverlayShown;
    /** Whether the controls are showing, so Back hides them first. */
    public boolean backPressedOnce;
    /** Whether the controls are fully shown, so the remote's keys go to them. */
    public boolean keysLocked;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exoplayer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        WindowUtils.setupFullScreen(this);
        WindowUtils.setupFullScreen(this);
        WindowUtils.keepScreenOn(this);

        isTvBox = DeviceUtils.isTvBox(this);
        spHelper = new AppPrefs(this, 18);
        historyManager = new StreamDatabase(this);
        playerHelper = new RelayHelper(this);
        // Turns the configured minutes into milliseconds; for example, 30 minutes gives 1,800,000.
        sleepTimerDuration = AppConfig.hideTimeoutMinutes * 60000L;

        Intent intent = getIntent();
        // A missing type defaults to "single", so playerType is never null and the equals calls
        // below cannot throw.
        playerType = intent.getStringExtra("player_type") == null ? "single" : intent.getStringExtra("player_type");
        movieId = intent.getStringExtra("stream_id");
        videoTitle = intent.getStringExtra("video_name");
        videoUrl = intent.getStringExtra("video_url");

        progressBar = findViewById(R.id.pb_player);
        episodesLayout = findViewById(R.id.ll_episodes);
        episodeList = findViewById(R.id.rv_episodes);
        playerView = findViewById(R.id.player_view);
        playerView.setControllerVisibilityListener(new ExoPlayerVisibilityListener(this));
        playerView.setBrightnessControl(new BrightnessControl(this));
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

        findViewById(R.id.ivTV).setOnClickListener(new ExoPlayerClickListener(this, 0));
        findViewById(R.id.ib_info).setOnClickListener(new ExoPlayerClickListener(this, 1));
        findViewById(R.id.ib_back).setOnClickListener(new ExoPlayerClickListener(this, 2));
        findViewById(R.id.ib_next).setOnClickListener(new ExoPlayerClickListener(this, 4));
        findViewById(R.id.ib_episodes).setOnClickListener(new ExoPlayerClickListener(this, 5));
        findViewById(R.id.ib_pip).setOnClickListener(new ExoPlayerClickListener(this, 6));
        findViewById(R.id.ib_info_close).setOnClickListener(new ExoPlayerClickListener(this, 7));
        findViewById(R.id.fl_info).setOnClickListener(new ExoPlayerClickListener(this, 8));
        // The picture-in-picture button shows only where isPipSupported passes, that is API 26 or
        // later with the system feature.
        findViewById(R.id.ib_pip).setVisibility(isPipSupported() ? View.VISIBLE : View.GONE);

        if (playerType.equals("episodes")) {
            // Playback starts at the episode that was chosen before this screen opened.
            AppConfig.playIndex = AppConfig.episodePosition;
            episodeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // The episode list reuses ChannelListAdapter, and its selectedPosition highlights the
            // episode that is playing.
            ChannelListAdapter adapter = new ChannelListAdapter(this, AppConfig.episodeItems, new ExoPlayerVisibilityListener(this));
            adapter.selectedPosition = AppConfig.playIndex;
            episodeList.setAdapter(adapter);
        }

        // Installs the shared store as the process default only when it is not already the
        // default, so a new player screen keeps the cookies already gathered.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        setupPlayerInForeground();
    }

    /** Builds the player if there is none, then starts the current video. */
    public void setupPlayerInForeground() {
        // Only one player per activity; a second call does nothing and does not restart playback.
        if (player != null) {
            return;
        }
        // Hardware decoding is on unless the user has turned it off.
        boolean hardware = ((SharedPreferences) spHelper.sharedPreferences).getBoolean("hardware_decoding", true);
        PlayerBuilder builder = new PlayerBuilder(this, PlayerFactory.createRenderersFactory(this, hardware));
        builder.setTrackSelector(PlayerFactory.createTrackSelector(this));
        // An empty user-agent setting falls back to one that Util.getUserAgent builds from the
        // given name and the device.
        String userAgent = spHelper.getUserAgent().isEmpty() ? Util.getUserAgent(this, "ExoPlayerDemo") : spHelper.getUserAgent();
        // Cross-protocol redirects are followed, such as a server that answers an http address
        // with an https one.
        builder.setMediaSourceFactory(new DefaultMediaSourceFactory(new DefaultDataSource.Factory(this,
                new DefaultHttpDataSource.Factory().setUserAgent(userAgent).setAllowCrossProtocolRedirects(true))));
        player = builder.build();
        player.setAudioAttributes(new AudioAttributes(3, 0, 1, 1, 0), true);
        // Phones and tablets pause when audio output becomes noisy, such as when headphones are
        // unplugged. TV boxes do not.
        player.setHandleAudioBecomingNoisy(!isTvBox);
        playerListener = new PlayerStateListener(this, 0);
        // Kept in a field so onDestroy can remove this same listener before releasing the player.
        player.listeners.add(playerListener);
        playerView.setPlayer(player);
        playerView.requestFocus();
        playVideo();
    }

    /** Prepares the current video and plays it, a movie from where it was left. */
    public void playVideo() {
        // Must run first: for episodes it also sets movieId and videoTitle, which the title and
        // seek lines below use. A null URL, from an episode index out of range, plays nothing.
        String url = currentUrl();
        if (player == null || url == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_player_title)).setText(videoTitle);
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)));
        if (playerType.equals("movie")) {
            // Resumes a movie from the position saved under its id and title by saveSeek.
            player.seekTo(historyManager.getSeek("movie_seek", movieId, videoTitle));
        }
        // Attaches the enhancer to the player's audio session before prepare; an id of 0 or less
        // is skipped inside.
        setLoudnessGain(player.getAudioSessionId());
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /** Plays the current video again, e.g. after an error or another episode was picked. */
    public void preparePlayback() {
        // Copies the index back so the shared episodePosition always names the episode that is
        // playing.
        if (playerType.equals("episodes")) {
            AppConfig.episodePosition = AppConfig.playIndex;
        }
        progressBar.setVisibility(View.VISIBLE);
        playVideo();
    }

    /** The address of what plays now; for episodes, the current one, on the panel. */
    private String currentUrl() {
        if (!playerType.equals("episodes")) {
            return videoUrl;
        }
        // An index outside episodeItems gives null, which playVideo treats as nothing to play.
        if (AppConfig.playIndex < 0 || AppConfig.playIndex >= AppConfig.episodeItems.size()) {
            return null;
        }
        EpisodeItem episode = AppConfig.episodeItems.get(AppConfig.playIndex);
        movieId = episode.id;
        videoTitle = episode.title;
        // Builds the path from the credentials and episode id, always with .mp4. For example, user
        // "u", password "p" and id "42" give "series/u/p/42.mp4", which getServerUrl then
        // completes.
        return spHelper.getServerUrl("series/" + spHelper.getUserName() + "/" + spHelper.getPassword() + "/" + episode.id + ".mp4");
    }

    public void playNextEpisode() {
        // Rejected with a message when not playing episodes or already on the last one; with 5
        // episodes, index 4 is the last.
        if (!playerType.equals("episodes") || AppConfig.playIndex >= AppConfig.episodeItems.size() - 1) {
            Toasty.makeText(this, getString(R.string.no_next_episode), Toast.LENGTH_SHORT);
            return;
        }
        AppConfig.playIndex++;
        RecyclerView.Adapter adapter = episodeList.getAdapter();
        if (adapter instanceof ChannelListAdapter) {
            ((ChannelListAdapter) adapter).selectedPosition = AppConfig.playIndex;
            adapter.notifyDataSetChanged();
        }
        preparePlayback();
    }

    /** Shows or hides the panel with the stream's video and audio details. */
    public void setInfoOverlayVisible(boolean visible) {
        isInfoOverlayShown = visible;
        if (visible) {
            if (player == null) {
                return;
            }
            // The video size is refreshed before the metadata text is read, and the controller is
            // hidden so it does not cover the panel.
            player.refreshVideoSize();
            playerView.hideController();
            ((TextView) findViewById(R.id.tv_info_video)).setText(AppUtils.getVideoMetadataText(player, false));
            ((TextView) findViewById(R.id.tv_info_audio)).setText(AppUtils.getAudioMetadataText(player));
            findViewById(R.id.fl_info).setVisibility(View.VISIBLE);
            if (isTvBox) {
                // On a TV box, focus goes to the close button so the remote can dismiss the panel
                // at once.
                findViewById(R.id.ib_info_close).requestFocus();
            }
        } else {
            findViewById(R.id.fl_info).setVisibility(View.GONE);
        }
    }

    public void setEpisodeListVisible(boolean visible) {
        episodeList.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            // Scrolls to the playing episode so it is visible and focused when the list opens.
            episodeList.scrollToPosition(AppConfig.playIndex);
            episodeList.requestFocus();
        }
    }

    public void hideOverlays() {
        setInfoOverlayVisible(false);
        setEpisodeListVisible(false);
    }

    public boolean isPipSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    public void enterPictureInPicture() {
        if (player == null || !isPipSupported()) {
            Toasty.makeText(this, Boolean.TRUE, "PiP mode is not supported or player is not ready.", Toast.LENGTH_SHORT);
            return;
        }
        player.refreshVideoSize();
        Rational ratio = AppUtils.getAspectRatio(player.videoSize);
        // Android accepts picture-in-picture ratios only between 1:2.39 and 2.39:1, so wider or
        // taller video is clamped. For example, 3.0 becomes 239/100, 0.3 becomes 100/239, and 16:9
        // (about 1.78) stays as it is.
        if (ratio.floatValue() > 2.39f) {
            ratio = new Rational(239, 100);
        } else if (ratio.floatValue() < 1 / 2.39f) {
            ratio = new Rational(100, 239);
        }
        enterPictureInPictureMode(new PictureInPictureParams.Builder().setAspectRatio(ratio).build());
    }

    /** Attaches a loudness enhancer to the audio session (ids of 0 or less are not sessions). */
    public void setLoudnessGain(int audioSessionId) {
        // No enhancer is attached until the player reports a real session.
        if (audioSessionId <= 0) {
            return;
        }
        try {
            // Releases the previous enhancer so at most one is held, such as when playback moves
            // on to the next episode.
            if (loudnessEnhancer != null) {
                loudnessEnhancer.release();
            }
            loudnessEnhancer = new LoudnessEnhancer(audioSessionId);
            // Announces the session as movie audio through the standard audio-effect broadcast, so
            // equalizer apps can attach to it.
            Intent intent = new Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION);
            intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, audioSessionId);
            intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
            intent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MOVIE);
            sendBroadcast(intent);
        } catch (Exception e) {
            // If the enhancer cannot be created, it stays null and playback goes on without it.
            loudnessEnhancer = null;
        }
    }

    /** Keeps a movie's position (and how far in, in percent) for the details screen. */
    private void saveSeek() {
        if (player == null || !playerType.equals("movie")) {
            return;
        }
        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        // Skips an unknown or zero duration, which also avoids dividing by zero. For example,
        // 30,000 ms into 120,000 ms stores "30000" and "25", since the integer division drops any
        // fraction.
        if (duration > 0) {
            historyManager.addMovieSeek(String.valueOf(position), String.valueOf(position * 100 / duration), movieId, videoTitle);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (player == null) {
            return super.onKeyDown(keyCode, event);
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back closes overlays first, then on a TV box hides the controller while it
                // shows, and otherwise finishes.
                if (isInfoOverlayShown || episodeList.getVisibility() == View.VISIBLE) {
                    hideOverlays();
                } else if (isTvBox && backPressedOnce) {
                    playerView.hideController();
                } else {
                    finish();
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Otherwise center and enter toggle play and pause.
                if (keysLocked) {
                    return super.onKeyDown(keyCode, event);
                }
                player.setPlayWhenReady(!player.getPlayWhenReady());
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            // The headset button toggles play and pause just like the play/pause key.
            case KeyEvent.KEYCODE_HEADSETHOOK:
                player.setPlayWhenReady(!player.getPlayWhenReady());
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                player.play();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                player.pause();
                return true;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                // Works only for episodes; any other type shows the no-next-episode message.
                playNextEpisode();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The position is saved before pausing. Playback is paused only outside
        // picture-in-picture, because the activity is also paused while it plays in the small
        // window.
        saveSeek();
        if (player != null && !isInPictureInPicture) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Leaving the app while a video plays moves it into picture-in-picture instead of pausing
        // it.
        if (player != null && player.isPlaying() && isPipSupported()) {
            enterPictureInPicture();
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        isInPictureInPicture = isInPictureInPictureMode;
        if (isInPictureInPictureMode) {
            // The small window shows only the video, so overlays and controls are hidden.
            hideOverlays();
            playerView.hideController();
        } else {
            playerView.i(playerView.h());
        }
    }

    @Override
    public void onDestroy() {
        // Cancelled first, so the timer cannot fire after the screen is gone.
        if (sleepTimer != null) {
            sleepTimer.cancel();
        }
        if (player != null) {
            // The listener is removed before release, and the field is cleared so any later call
            // that checks player does nothing.
            player.removeListener(playerListener);
            player.release();
            player = null;
        }
        if (loudnessEnhancer != null) {
            loudnessEnhancer.release();
            loudnessEnhancer = null;
        }
        super.onDestroy();
    }
}
