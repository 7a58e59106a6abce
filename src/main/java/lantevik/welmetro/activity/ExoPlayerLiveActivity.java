/*
 * Plays one live channel at a time from the static list AppConfig.liveStreams, at the position
 * AppConfig.currentIndex. onCreate builds the player, media session, data source factories and
 * button handlers, then plays the channel through playCurrentChannel. That method resolves the
 * stream URL, picks a media source by stream type and prepares the player. Changing channel only
 * moves the shared static index and calls recreate(), so a fresh instance runs onCreate again for
 * the new channel. Key handling adds a loudness boost on top of maximum system volume through the
 * player's audio session. Lifecycle callbacks switch play-when-ready on and off, and onDestroy
 * releases the player, session, receiver and effect.
 */
package lantevik.welmetro.activity;

import app.playback.DialogHolder;
import androidx.media3.common.C;
import androidx.media3.exoplayer.dash.DefaultDashChunkSource;
import app.playback.MediaSessionManager;

import app.prefs.AppPrefs;

import source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import session.SessionCommands;
import session.SessionCommandsHolder;
import session.ImmutableListHolder;

import cache.CacheDataSourceFactory;

import androidx.recyclerview.widget.DefaultItemAnimator;
import R1.b_2;

import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.ExtractorsFactory;

import factory.PlayerFactory;

import app.lifecycle.WindowUtils;

import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Rational;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.nemosofts.utils.PlayerAPI;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welmetro.listeners.BatteryLevelReceiver;
import app.welmetro.listeners.PlayerStateListener;
import app.welmetro.listeners.ClickListener;
import app.welmetro.listeners.ItemSelectListener;
import app.welmetro.listeners.WindowFlagHelper;

import choice.ChoiceCallback;

import app.adapter.ChannelListAdapter;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashMap;
import java.util.Objects;
import java.util.Random;

import app.media.VideoSize;
import media.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaItem.DrmConfiguration;

import lantevik.welmetro.R;
import lantevik.welmetro.utils.player.CustomPlayerView;

import media.PlayerUtils;

import app.dispatch.DispatchHolder;
import dispatch.ErrorDispatcher;

import builder.ErrorHandler;
import builder.MediaItemBuilder;

import app.storage.StreamDatabase;
import app.storage.RelayHelper;

import exo.ExoPlayerInstance;
import exo.PlayerBuilder;
import androidx.media3.exoplayer.RenderersFactory;

import app.util.AppUtils;

import app.config.AppConfig;

import app.iptv.task.SeriesSearchTask;

import app.dispatch2.LoaderCallback;

import brightness.BrightnessControl;

import handler.CallbackHandler;

import androidx.media3.exoplayer.drm.DrmSessionManager;

import provider.DrmProvider;

import policy.LoadErrorPolicy;

import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource;

import androidx.media3.exoplayer.trackselection.TrackSelector;

/**
 * Fields are public so that the listener and helper objects created with "this" can read and
 * change player state directly.
 */
public class ExoPlayerLiveActivity extends BaseActivity {

    /**
     * Number of boost steps above maximum system volume, kept between 0 and 10 by onKeyDown; each
     * step adds 200 millibels of LoudnessEnhancer gain, so 3 steps give 600.
     */
    public int volumeBoost = 0;

    /**
     * Written only in onPictureInPictureModeChanged.
     */
    public boolean inPictureInPicture = false;
    /**
     * Set and cleared by setInfoPanel; while it is true a back key press closes overlays instead
     * of leaving.
     */
    public boolean infoPanelVisible = false;
    /**
     * Set and cleared by setChannelListPanel; closeOverlays checks it before infoPanelVisible.
     */
    public boolean channelListVisible = false;
    /**
     * Static, so every instance of the activity shares it; the static block sets its cookie policy
     * and onCreate installs it as the process-wide default handler.
     */
    public static final CookieManager cookieManager = new CookieManager();
    /**
     * Bound to the player's current audio session; setLoudnessGain replaces it on each
     * playCurrentChannel and onDestroy releases it. While it is null, volume keys cannot boost.
     */
    public LoudnessEnhancer loudnessEnhancer;

    public ExoPlayerInstance player;
    /**
     * Built in onCreate from the initial bitrate map; createDataSourceFactory(true) hands it to
     * the HTTP data source builder.
     */
    public CacheDataSourceFactory bandwidthSourceFactory;
    /**
     * Shared by HLS, the DASH and SmoothStreaming chunk loaders and both progressive branches in
     * playCurrentChannel.
     */
    public DispatchHolder httpDataSourceFactory;
    public CustomPlayerView playerView;
    public AppPrefs prefs;
    public StreamDatabase historyManager;
    public RelayHelper relayHelper;
    public PlayerStateListener playerListener;
    public MediaSessionManager mediaSession;

    public TextView channelNameView, clockView, dateView;
    public ProgressBar loadingProgress;
    public RelativeLayout epgLayout;
    public ImageView infoButton, previousChannelButton, nextChannelButton, favoriteButton, playPauseButton, optionsButton;
    /**
     * Cancelled on back press and in onDestroy; both places check it for null.
     */
    public CountDownTimer hideTimer;
    /**
     * Cycled by the aspect-ratio button from 1 up to 4 and then back to RESIZE_MODE_FIT. It starts
     * at 1 even though onCreate sets RESIZE_MODE_FILL on the view, so the first tap applies 2.
     */
    public int resizeMode = 1;
    /**
     * EPG loading in playCurrentChannel runs only while this is 0 or 1.
     */
    public int streamMode = 0;
    /**
     * Minutes from AppConfig times 60000; for example, 5 minutes gives 300000 ms.
     */
    public long timeoutMillis;
    public BatteryLevelReceiver batteryReceiver;
    /**
     * On a TV box, a back press during playback hides the controller and clears this flag instead
     * of finishing, but only while the flag is true.
     */
    public boolean confirmExit;
    /**
     * While true, the select, enter and space keys are consumed without toggling playback.
     */
    public boolean isPipBlocked;
    /**
     * Computed once in onCreate. It moves initial focus, hides the battery view, list and shuffle
     * buttons, and disables audio-becoming-noisy handling.
     */
    public boolean isTvBox;
    public AudioManager audioManager;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_live_player;
    }

    static {
        // ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the server that sent
        // them.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Setup order matters: prefs must exist before createDataSourceFactory reads the user agent,
     * and bandwidthSourceFactory must exist before that call passes it on. The player must be
     * built before the session, view and listener are attached.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Live playback is locked to landscape whatever the device orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        /* Set up edge-to-edge display for the activity,
         * ensuring content draws behind system bars. */
        EdgeToEdge.enable(this);

        //hide system bars
        WindowUtils.setupFullScreen(this);
        WindowUtils.setupFullScreen(this);
        // to dim or reduce the brightness of the screen content behind that window if added
        WindowUtils.setWindowDim(this);
        // Remove bottom navigation bar
        WindowUtils.setupFullScreen(this);
        // VANILLA_ICE_CREAM is API 35; the helper is only called on that level or above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowFlagHelper.disableNavBarContrast(this.getWindow());
        }

        // Cached here so later calls read the field; only the back-key branch queries DeviceUtils
        // again.
        isTvBox = DeviceUtils.isTvBox(this);

        timeoutMillis = AppConfig.hideTimeoutMinutes * 60000L; // Convert minutes to milliseconds

        relayHelper = new RelayHelper(this);
        prefs = new AppPrefs(this, 18);

        historyManager = new StreamDatabase(this);

        channelNameView = findViewById(R.id.tv_channel_name);
        loadingProgress = findViewById(R.id.loading_channel_name);
        infoButton = findViewById(R.id.b_info);
        playPauseButton = findViewById(R.id.b_play_pause);
        favoriteButton = findViewById(R.id.b_favorite);
        optionsButton = findViewById(R.id.b_stream_more);
        epgLayout = findViewById(R.id.epg);
        clockView = findViewById(R.id.time);
        dateView = findViewById(R.id.date);
        previousChannelButton = findViewById(R.id.previous_channel);
        nextChannelButton = findViewById(R.id.next_channel);

        Context context = getApplicationContext();
        // Build the initial bitrate map
        HashMap<Integer, Long> initialBitrates = new HashMap<>(8);
        // The calls nest, so the innermost putInitialBitrate runs first with 1000000L. Each call's
        // return value becomes an argument of the next one out, and the outermost result is the
        // key of the final put with C.TIME_UNSET.
        initialBitrates.put(b_2.putInitialBitrate(C.TIME_UNSET, initialBitrates,
                b_2.putInitialBitrate(C.TIME_UNSET, initialBitrates,
                b_2.putInitialBitrate(C.TIME_UNSET, initialBitrates,
                b_2.putInitialBitrate(C.TIME_UNSET, initialBitrates,
                b_2.putInitialBitrate(C.TIME_UNSET, initialBitrates,
                b_2.putInitialBitrate(C.TIME_UNSET, initialBitrates,
                b_2.putInitialBitrate(1000000L, initialBitrates, 0, 2), 3), 4), 5), 10), 9), 7),
                C.TIME_UNSET);
        // The application context is passed here, so this factory is not tied to the activity
        // window.
        bandwidthSourceFactory = new CacheDataSourceFactory(context, initialBitrates);

        // Has to come after bandwidthSourceFactory is set, because passing true makes the builder
        // read that field; called earlier, it would get null.
        httpDataSourceFactory = createDataSourceFactory(true);

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // Installs the shared static manager as default unless it is already installed, so one
        // handler serves cookies for stream requests.
        CookieHandler currentHandler = CookieHandler.getDefault();
        if (currentHandler != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        // Initialize ExoPlayer
        ExtractorsFactory allocator = PlayerFactory.createAllocator();
        // The hardware_decoding preference defaults to true when it was never saved.
        RenderersFactory renderersFactory = PlayerFactory.createRenderersFactory(this,
                ((SharedPreferences) prefs.sharedPreferences).getBoolean("hardware_decoding", true));
        TrackSelector trackSelector = PlayerFactory.createTrackSelector(this);

        // Track selector and media source factory have to be set on the builder before build()
        // returns the player.
        PlayerBuilder playerBuilder = new PlayerBuilder(this, renderersFactory);
        playerBuilder.setTrackSelector(trackSelector);
        playerBuilder.setMediaSourceFactory(new DefaultMediaSourceFactory(this, allocator));
        player = playerBuilder.build();

        AudioAttributes audioAttributes = new AudioAttributes(3, 0, 1, 1, 0);
        player.setAudioAttributes(audioAttributes, true);
        // Pausing when headphones unplug is enabled on phones and tablets only, not on TV boxes.
        player.setHandleAudioBecomingNoisy(!isTvBox);

        if (mediaSession != null) {
            mediaSession.release();
        }
        // Throws NullPointerException here if the builder returned no player, before the session
        // and view use it.
        Objects.requireNonNull(player);

        // Any failure while building the session is swallowed and mediaSession stays null;
        // onDestroy checks for null before releasing it.
        try {
            ExoPlayerInstance sessionPlayer = player;
            CallbackHandler sessionCallback = new CallbackHandler(3);
            Bundle sessionExtras = new Bundle();
            Bundle tokenExtras = new Bundle();
            SessionCommands defaultCommands = SessionCommandsHolder.DEFAULT;
            ImmutableListHolder emptyList = ImmutableListHolder.EMPTY;
            ErrorDispatcher errorDispatcher = new ErrorDispatcher(new ErrorHandler(this));
            mediaSession = new MediaSessionManager(this, sessionPlayer, emptyList, emptyList, emptyList,
                    sessionCallback, sessionExtras, tokenExtras, errorDispatcher);
        } catch (Exception e) {
        }

        playerView = findViewById(R.id.player_view);
        // The view is bound to the same player instance that the session wraps.
        playerView.setPlayer(player);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        playerView.setUseController(true);
        playerView.requestFocus();
        playerView.setControllerHideOnTouch(true);
        playerView.setControllerAutoShow(true);
        playerView.setBrightnessControl(new BrightnessControl(this));
        // Controller visibility changes go to an ItemSelectListener holding this activity.
        playerView.setControllerVisibilityListener(new ItemSelectListener(this));
        PlayerFactory.attachControls(this, playerView);

        playerListener = new PlayerStateListener(this, 1);
        // Added straight to the player's listener list; onDestroy removes it with removeListener
        // before release.
        player.listeners.add(playerListener);

        infoButton.setOnClickListener(v -> setInfoPanel(true));

        playPauseButton.setOnClickListener(v -> togglePlayback());
        // On TV boxes, D-pad focus starts on the play/pause button.
        if (isTvBox) {
            playPauseButton.requestFocus();
        }

        // Playlist logins have no favourites, so the button is removed from layout.
        if (prefs.getLoginType().equals("playlist")) {
            favoriteButton.setVisibility(View.GONE);
        }

        // Toggles the current channel in favourites. insertFavLive's result decides both the icon
        // and the toast, and the live_limit preference (default 20) is passed as the list cap.
        favoriteButton.setOnClickListener(v -> {
            if (!AppConfig.liveStreams.isEmpty()){
                boolean isAdded = Boolean.TRUE.equals(historyManager.insertFavLive(AppConfig.liveStreams.get(AppConfig.currentIndex),
                        ((SharedPreferences) prefs.sharedPreferences).getInt("live_limit", 20)));
                favoriteButton.setImageResource(isAdded ? R.drawable.ic_cs_favorite : R.drawable.ic_cs_favorite_border);
                Toasty.makeText(this, Boolean.TRUE, isAdded ? getString(R.string.favorite_add) : getString(R.string.favorite_removed), Toast.LENGTH_SHORT);
            } else {
                Toasty.makeText(this, Boolean.TRUE, getString(R.string.no_channel_in_list), Toast.LENGTH_SHORT);
            }
        });

        previousChannelButton.setOnClickListener(v -> previousChannel());
        nextChannelButton.setOnClickListener(v -> nextChannel());

        // Reloads the current channel in place, without recreating the activity.
        findViewById(R.id.b_update).setOnClickListener(v -> {
            if (checkPlaybackPrerequisites()) return;
            playCurrentChannel();
        });

        // The battery receiver is only registered on non-TV devices; onDestroy unregisters it only
        // when it is non-null, which matches this branch.
        ImageView batteryView = findViewById(R.id.tv_battery_text);
        if (!isTvBox) {
            batteryReceiver = new BatteryLevelReceiver(batteryView, 1);
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(batteryReceiver, intentFilter);
        } else {
            batteryView.setVisibility(View.INVISIBLE);
        }

        // Set up the aspect-ratio button
        findViewById(R.id.b_aspect_ratio).setOnClickListener(v -> {
            // The prerequisite check runs first, so the mode does not change while there is no
            // channel or network.
            if (checkPlaybackPrerequisites()) return;

            // Modes run 1, 2, 3, 4, then wrap to RESIZE_MODE_FIT (0), and the next tap gives 1
            // again.
            if (resizeMode >= 4) {
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;
            } else {
                resizeMode++;
            }
            playerView.setResizeMode(resizeMode);
        });

        findViewById(R.id.b_sleep_timer).setOnClickListener(new ClickListener(this, 7));

        // Picks a uniform index in [0, size). The prerequisite check guarantees a non-empty list,
        // and nextInt(0) would otherwise throw IllegalArgumentException. recreate() then plays the
        // chosen channel.
        findViewById(R.id.b_shuffle).setOnClickListener(v -> {
            if (checkPlaybackPrerequisites()) return;
            AppConfig.currentIndex = new Random().nextInt(AppConfig.liveStreams.size());
            recreate();
        });

        // Set up the PIP button
        ImageView b_pip = findViewById(R.id.b_pip);
        // The PiP button is shown only when isPipSupported confirms API 26 or later and the system
        // feature.
        if (isPipSupported()) {
            b_pip.setVisibility(View.VISIBLE);
            b_pip.setOnClickListener(v -> enterPictureInPicture());
        } else {
            b_pip.setVisibility(View.GONE);
        }

        // Set up the channel list button
        ImageView b_list = findViewById(R.id.b_list);
        // On TV boxes the channel list button is hidden and gets no click handler.
        if (!isTvBox) {
            b_list.setOnClickListener(v -> setChannelListPanel(true));
        } else {
            if (b_list.getVisibility() != View.GONE) b_list.setVisibility(View.GONE);
        }

        optionsButton.setOnClickListener(new ClickListener(this, 0));

        // Initialize and start playback
        runOnUiThread(this::playCurrentChannel);

        if (isTvBox) {
            findViewById(R.id.b_shuffle).setVisibility(View.GONE);
            ChoiceCallback.release();
        }

        // Handle back press
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (hideTimer != null) hideTimer.cancel();
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);

    }

    /**
     * Builds the HTTP data source factory with the saved user agent, or a generated one when the
     * preference is empty. With useBandwidthMeter false no bandwidth factory is attached;
     * playCurrentChannel uses that form for DASH and SmoothStreaming manifests. Redirects are
     * followed, including those between http and https.
     */
    public final DispatchHolder createDataSourceFactory(boolean useBandwidthMeter) {
        CacheDataSourceFactory bandwidthMeterFactory = useBandwidthMeter ? bandwidthSourceFactory : null;
        // Each call creates a new CookieManager and makes it the process-wide default, replacing
        // the handler that was installed before.
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        CookieHandler.setDefault(cookieManager);

        MediaItemBuilder builder = new MediaItemBuilder();
        builder.userAgent = prefs.getUserAgent().isEmpty() ? PlayerUtils.getUserAgent(this, "ExoPlayerDemo") : prefs.getUserAgent();
        builder.cacheFactory = bandwidthMeterFactory;
        builder.allowCrossProtocolRedirects = true;
        builder.followRedirects = true;
        return new DispatchHolder(this,builder.build());
    }


    /**
     * Returns true when playback must not go ahead, so callers return early on true. An empty
     * channel list is checked before connectivity, and only one toast is shown.
     */
    public final boolean checkPlaybackPrerequisites() {
        if (AppConfig.liveStreams.isEmpty()) {
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.no_channel_in_list), Toast.LENGTH_SHORT);
            return true;
        } else if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    /**
     * Wraps from the last index to 0; with 5 channels, index 4 becomes 0. recreate() reruns
     * onCreate, which plays the new index.
     */
    public final void nextChannel() {
        if (checkPlaybackPrerequisites()) return;

        if (AppConfig.currentIndex < AppConfig.liveStreams.size() - 1) {
            AppConfig.currentIndex++;
        } else {
            AppConfig.currentIndex = 0;
        }
        recreate();
    }

    /**
     * Wraps from index 0 to the last index; with 5 channels, 0 becomes 4, then the activity is
     * recreated.
     */
    public final void previousChannel() {
        if (checkPlaybackPrerequisites()) return;

        if (AppConfig.currentIndex > 0) {
            AppConfig.currentIndex--;
        } else {
            AppConfig.currentIndex = AppConfig.liveStreams.size() - 1;
        }
        recreate();
    }

    /**
     * Resolves the current channel's URL, starts an EPG request when it applies, builds a media
     * source for the stream type, and starts playback. It also updates the favourite icon, the
     * navigation arrows and the recent list.
     */
    public final void playCurrentChannel() {

        if (checkPlaybackPrerequisites()) return;

        // Tapping the not-playing view restarts the whole activity for the same index.
        findViewById(R.id.tv_not_playing).setOnClickListener(v -> recreate());
        // Hide the info button and show navigation buttons
        if (infoButton.getVisibility() == View.VISIBLE) {
            infoButton.setVisibility(View.GONE);
            previousChannelButton.setVisibility(View.VISIBLE);
            nextChannelButton.setVisibility(View.VISIBLE);
        }
        // Show channel name
        channelNameView.setText(AppConfig.liveStreams.get(AppConfig.currentIndex).name);

        // Update favorite icon based on favorite status
        if (prefs.getLoginType().equals("one_ui") || prefs.getLoginType().equals("stream")) {
            // The favourite icon reflects the fav_live table only for one_ui and stream logins;
            // otherwise it keeps its current image.
            favoriteButton.setImageResource(Boolean.TRUE.equals(historyManager.hasStream("fav_live", AppConfig.liveStreams.get(AppConfig.currentIndex).streamId)) ? R.drawable.ic_cs_favorite: R.drawable.ic_cs_favorite_border);
        }

        // Load stream url for selected channel
        String urlString;
        // For playlist logins the streamId field is used directly as the URL, and there is no EPG
        // to show.
        if (prefs.getLoginType().equals("playlist")) {
            urlString = AppConfig.liveStreams.get(AppConfig.currentIndex).streamId;
            epgLayout.setVisibility(View.GONE);
        } else {
            // A live_format of 1 selects ".ts"; any other value, including the default 0, selects
            // ".m3u8".
            String f = ((SharedPreferences) prefs.sharedPreferences).getInt("live_format", 0) == 1 ? ".ts" : ".m3u8";
            // The URL is built from the saved server, credentials, stream id and extension; is_xui
            // defaults to true.
            urlString = PlayerAPI.getLiveURL(
                    ((SharedPreferences) prefs.sharedPreferences).getBoolean("is_xui", true),
                    prefs.getServerUrl(""),
                    prefs.getUsername(),
                    prefs.getPassword(),
                    AppConfig.liveStreams.get(AppConfig.currentIndex).streamId,
                    f
            );

            // Fetch EPG data
            if ((streamMode == 0 || streamMode == 1) && NetworkUtils.isConnected(this)) {
                // Runs asynchronously with a get_short_epg request for this stream id; its result
                // goes to a LoaderCallback, not back into this method.
                new SeriesSearchTask(
                        this,
                        new LoaderCallback(this, 21),
                        AppUtils.buildRequest("get_short_epg",
                                "stream_id",
                                AppConfig.liveStreams.get(AppConfig.currentIndex).streamId,
                                prefs.getUsername(),
                                prefs.getPassword())
                ).execute();
            }
        }

        // With no URL nothing is prepared, so whatever the player held before stays loaded.
        if (urlString == null) {
            return;
        }

        Uri uri = Uri.parse(urlString);
        // The integer type chooses the branch below; any value other than 0 to 4 falls into the
        // default progressive case.
        int type = PlayerUtils.getMediaType(uri);
        MediaItem item = MediaItem.fromUri(uri);
        MediaSource mediaSource;

        switch (type) {
            case 0: // DASH
                // Segments load through the bandwidth-aware factory, while the manifest uses a
                // fresh factory without it.
                mediaSource = new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(httpDataSourceFactory),
                        createDataSourceFactory(false))
                        .createMediaSource(item);
                break;
            case 1: // SmoothStreaming
                // Same split as DASH: chunks go through the shared factory, the manifest through a
                // new one without bandwidth tracking.
                mediaSource = new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(httpDataSourceFactory),
                        createDataSourceFactory(false))
                        .createMediaSource(item);
                break;
            case 2: // HLS
                mediaSource = new HlsMediaSource.Factory(httpDataSourceFactory)
                        .createMediaSource(item);
                break;
            case 3: // RTSP
                // RTSP uses its own transport and none of the HTTP factories.
                mediaSource = new RtspMediaSource.Factory()
                        .createMediaSource(item);
                break;
            case 4: { // Progressive, DRM manager taken from the provider
                DialogHolder extractorFactory = new DialogHolder(new DefaultExtractorsFactory(), 12);
                DrmProvider drmProvider = new DrmProvider(25);
                LoadErrorPolicy loadErrorPolicy = new LoadErrorPolicy(13);
                // Throws NullPointerException when the item has no local configuration, before a
                // DRM manager is requested for it.
                Objects.requireNonNull(item.localConfiguration);
                DrmSessionManager drmManager = drmProvider.getManager(item);
                mediaSource = new ProgressiveMediaSource(item, httpDataSourceFactory, extractorFactory,
                        drmManager, loadErrorPolicy, 1048576, null);
                break;
            }
            default: { // Progressive, DRM manager built from the item's DRM configuration
                DialogHolder extractorFactory = new DialogHolder(new DefaultExtractorsFactory(), 12);
                Object drmLock = new Object();
                LoadErrorPolicy loadErrorPolicy = new LoadErrorPolicy(13);
                Objects.requireNonNull(item.localConfiguration);
                // A null DRM configuration gets DRM_UNSUPPORTED; otherwise a manager is built from
                // it.
                DrmConfiguration drmConfiguration = item.localConfiguration.drmConfiguration;
                DrmSessionManager drmManager;
                if (drmConfiguration == null) {
                    drmManager = DrmSessionManager.DRM_UNSUPPORTED;
                } else {
                    synchronized (drmLock) {
                        if (!drmConfiguration.equals(null)) {
                            drmManager = DrmProvider.createManager(drmConfiguration);
                        } else {
                            drmManager = null;
                        }
                        // A null manager throws NullPointerException here instead of reaching the
                        // media source.
                        Objects.requireNonNull(drmManager);
                    }
                }
                mediaSource = new ProgressiveMediaSource(item, httpDataSourceFactory, extractorFactory,
                        drmManager, loadErrorPolicy, 1048576, null);
                break;
            }
        }

        // Prepare the player with the new stream
        player.setMediaSource(mediaSource);
        // Called after setMediaSource and before prepare. setLoudnessGain ignores session ids of 0
        // or below, and then loudnessEnhancer stays as it was.
        setLoudnessGain(player.getAudioSessionId());
        player.prepare();
        // Playback begins once enough is buffered, and the button shows pause to match.
        player.setPlayWhenReady(true);
        playPauseButton.setImageResource(R.drawable.ic_cs_pause);
        playPauseButton.setVisibility(View.VISIBLE);


        int newIndex = AppConfig.currentIndex;
        int maxIndex = AppConfig.liveStreams.size() - 1;
        // At index 0 the previous arrow is hidden, and at the last index the next arrow is; with
        // one channel both are hidden. INVISIBLE keeps their layout space.
        previousChannelButton.setVisibility(newIndex > 0 ? View.VISIBLE : View.INVISIBLE);
        nextChannelButton.setVisibility(newIndex < maxIndex ? View.VISIBLE : View.INVISIBLE);

        if (prefs.getLoginType().equals("one_ui") || prefs.getLoginType().equals("stream")) {
            try {
                // Adds the channel to recent history, capped by live_limit (default 20); any
                // failure is ignored so playback is not affected.
                historyManager.addRecentLive("recent_live", AppConfig.liveStreams.get(AppConfig.currentIndex),
                        ((SharedPreferences) prefs.sharedPreferences).getInt("live_limit", 20));
            } catch (Exception e) {
            }
        }

    }

    /**
     * Opens the stream-information overlay only when the player is playable and reports a video
     * size, otherwise it shows a toast. Closing resets the padding and hides both overlay views.
     */
    public final void setInfoPanel(boolean isVisible) {
        if (isVisible) {

            // Guard: make sure some video is loaded first
            if (player == null) return;

            // Check if player has content (playable media + video track)
            boolean hasPlayableMedia = player.isPlayable();
            // Refreshed first, so the null check below sees the current track's dimensions.
            player.refreshVideoSize();                                       // ensure videoSize is fresh
            boolean hasVideoTrack = player.videoSize != null;                // detected video dimensions

            // If either condition is not met, show an error and stop
            if (!hasPlayableMedia || !hasVideoTrack) {
                Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_open_channel), Toast.LENGTH_SHORT);
                return;
            }

            // Hide controls and add margin
            playerView.hideController();
            // 100 px padding on each side shrinks the video so the overlay panel shows around it.
            playerView.setPadding(100, 100, 100, 100);
            infoPanelVisible = true;

            findViewById(R.id.info_overlay).setVisibility(View.VISIBLE);
            findViewById(R.id.info_overlay_panel).setVisibility(View.VISIBLE);
            // Both the panel background and the close button route back here with false.
            findViewById(R.id.info_overlay_panel).setOnClickListener(v -> setInfoPanel(false));

            View close = findViewById(R.id.b_info_close);
            close.setOnClickListener(v -> setInfoPanel(false));
            if (isTvBox) {
                close.requestFocus();
            }

            // Text is built from the player's current video and audio metadata at the moment the
            // panel opens.
            String currentTitle = AppUtils.getVideoMetadataText(player, true);
            ((TextView) findViewById(R.id.tvchannel)).setText(currentTitle);

            String channelNumber = AppUtils.getAudioMetadataText(player);
            ((TextView) findViewById(R.id.tvchno)).setText(channelNumber);

        } else {
            // Restore controls and remove margin
            playerView.setPadding(0, 0, 0, 0);
            infoPanelVisible = false;
            findViewById(R.id.info_overlay_panel).setVisibility(View.GONE);
            findViewById(R.id.info_overlay).setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fresh adapter over AppConfig.liveStreams each time the list opens, scrolls to the
     * current index and marks it selected before notifying. Closing hides the panel and the list.
     */
    public final void setChannelListPanel(boolean isVisible) {
        if (isVisible) {
            // Hide controls and add margin
            playerView.hideController();
            playerView.setPadding(100, 100, 100, 100);
            channelListVisible = true;

            findViewById(R.id.info_overlay_panel).setVisibility(View.VISIBLE);
            findViewById(R.id.info_overlay_panel).setOnClickListener(v -> setChannelListPanel(false));

            RecyclerView recyclerView = findViewById(R.id.list_live);
            // 1 is LinearLayoutManager.VERTICAL, with no reversed order.
            recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            ChannelListAdapter adapter1 = new ChannelListAdapter(this, AppConfig.liveStreams, new ItemSelectListener(this));
            recyclerView.setAdapter(adapter1);
            recyclerView.scrollToPosition(AppConfig.currentIndex);
            // Set before notifyDataSetChanged so the rebound rows show the current channel as
            // selected.
            adapter1.selectedPosition = AppConfig.currentIndex;
            adapter1.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE); // Ensure visibility
            if (isTvBox) {
                recyclerView.requestFocus();
            }
        } else {
            // Restore controls and remove margin
            playerView.setPadding(0, 0, 0, 0);
            channelListVisible = false;
            findViewById(R.id.info_overlay_panel).setVisibility(View.GONE);
            findViewById(R.id.list_live).setVisibility(View.GONE); // Hide RecyclerView
        }
    }

    /**
     * Uses isPlaying rather than play-when-ready, so a player that is stalled while buffering gets
     * play() again.
     */
    public final void togglePlayback() {
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.play();
        }
    }

    /**
     * Null-checked and wrapped because lifecycle callbacks can arrive after onDestroy has set
     * player to null.
     */
    public final void setPlayWhenReady(boolean playWhenReady) {
        try {
            if (player != null) player.setPlayWhenReady(playWhenReady);
        } catch (Exception e) {
        }
    }

    /**
     * Broadcasts the standard audio-effect open or close intent for the player's session, so that
     * system or third-party equalizers can attach to it or let it go. The content type is only
     * added on open.
     */
    public final void setAudioEffectSession(boolean open) {

        /* What are you going to do? */
        String whatToDo = open ?  AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION: AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION;

        /* Broadcast */
        Intent intent = new Intent(whatToDo);
        intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, player.getAudioSessionId());
        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
        if (open) intent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MOVIE);

        try {
            sendBroadcast(intent);
        } catch (Exception e){
        }
    }

    /**
     * Releases any previous enhancer and attaches a new one to the given session, then announces
     * the session. If any step throws, the field is set to null, which turns off boosting in
     * onKeyDown.
     */
    public final void setLoudnessGain(int id) {

        try {
            if (id <= 0) {
                return;
            }

            /* Release the previous one */
            if (loudnessEnhancer != null) {
                loudnessEnhancer.release();
            }

            /* Attach a new enhancer to the given audio session */
            loudnessEnhancer = new LoudnessEnhancer(id);
            /* Open new audio effect session */
            setAudioEffectSession(true);
        } catch (Exception e) {
            loudnessEnhancer = null;
        }
    }

    /**
     * Shows a toast and returns when the player, view or PiP support is missing. On API 26 and
     * above, and only when not already in PiP, it fixes the surface size to the video and enters
     * PiP with a clamped aspect ratio.
     */
    public final void enterPictureInPicture() {

        if (player == null || playerView == null || !this.isPipSupported()) {
            Toasty.makeText(this, Boolean.TRUE, "PiP mode is not supported or player is not ready.", Toast.LENGTH_SHORT);
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isInPictureInPictureMode()) {
            player.refreshVideoSize();
            VideoSize videoSize = player.videoSize;

            // Adjust SurfaceView if needed
            if (videoSize != null) {
                View videoSurface = playerView.getVideoSurfaceView();
                if (videoSurface instanceof SurfaceView) {
                    SurfaceView surfaceView = (SurfaceView) videoSurface;
                    int width = videoSize.width;
                    int height = videoSize.height;
                    // setFixedSize is only applied with positive dimensions; a zero or negative
                    // size leaves the surface to follow its layout.
                    if (width > 0 && height > 0) {
                        surfaceView.getHolder().setFixedSize(width, height);
                    }
                }
            }

            // Set supported min/max aspect ratios
            Rational minSupported = new Rational(239, 100);
            Rational maxSupported = new Rational(100, 239);
            Rational desired = AppUtils.getAspectRatio(videoSize);
            Rational finalRatio = desired;
            if (desired.floatValue() > minSupported.floatValue()) {
                finalRatio = minSupported;
            } else if (desired.floatValue() < maxSupported.floatValue()) {
                finalRatio = maxSupported;
            }

            PictureInPictureParams params = new PictureInPictureParams.Builder()
                    .setAspectRatio(finalRatio)
                    .build();
            enterPictureInPictureMode(params);
        }
    }

    public final boolean isPipSupported() {
        // PiP needs API 26 for PictureInPictureParams and the device's picture-in-picture feature.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    /**
     * Without a player every key goes to the default handling. Volume keys, playback keys, channel
     * keys and back are consumed here; the rest fall through to super.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (player == null) {
            return super.onKeyDown(keyCode, event);
        }

        switch (keyCode) {

            case KeyEvent.KEYCODE_UNKNOWN:
                break;

            case KeyEvent.KEYCODE_MEDIA_NEXT:
                nextChannel();
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                previousChannel();
                break;

            // Below maximum system volume, keys change the media stream as usual and volumeBoost
            // resets to 0. At maximum, a fresh up press adds one boost step (up to 10) and a down
            // press removes one. A down press at maximum with no boost lowers system volume
            // normally.
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN: // Volume control

                boolean isUp = (keyCode == KeyEvent.KEYCODE_VOLUME_UP);
                boolean isFirstPress = (event.getRepeatCount() == 0);

                // Cancel auto-hide while adjusting
                playerView.removeCallbacks(playerView.hideRunnable);

                int volume = AppUtils.getVolume(this,false, audioManager);
                int volumeMAX = AppUtils.getVolume(this,true, audioManager);

                boolean isVolumeON = (volume != 0);
                boolean isVolumeMAXed = (volume == volumeMAX);

                if (!isVolumeMAXed) {
                    volumeBoost = 0;
                }
                boolean canBoost = (loudnessEnhancer != null);

                if (isVolumeMAXed && (volumeBoost != 0 || isUp)) {
                    // We are already boosted, or trying to increase:
                    if (isFirstPress && canBoost && isUp && volumeBoost < 10) {
                        // On a fresh press at MAX, allow one boost step
                        volumeBoost++;
                    } else if (!isUp && volumeBoost > 0) {
                        // Always allow decreasing boost on down press
                        volumeBoost--;
                    }

                    // Apply to LoudnessEnhancer immediately
                    if (canBoost) {
                        try {
                            // Gain is in millibels, so 10 steps give 2000 mB; the effect is only
                            // enabled while the boost is above 0.
                            loudnessEnhancer.setTargetGain(volumeBoost * 200);
                            loudnessEnhancer.setEnabled(volumeBoost > 0);
                        } catch (Exception e) {
                        }
                    }

                    // Shows the combined level; with a maximum of 15 and 3 boost steps it displays
                    // " 18".
                    playerView.setCustomErrorMessage(" " + (volumeMAX + volumeBoost));

                } else {
                    // Normal system volume change
                    audioManager.adjustStreamVolume(
                            AudioManager.STREAM_MUSIC,
                            isUp ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER,AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE
                    );

                    int afterVolume = AppUtils.getVolume(this,false, audioManager);
                    // Counts up presses that left the volume unchanged; any other outcome resets
                    // the counter. On the fifth such press in a row the count exceeds 4.
                    if (isUp && volume == afterVolume) CustomPlayerView.volumeUpsInRow++;
                    else CustomPlayerView.setVolumeUpsInRow(0);

                    if (CustomPlayerView.getVolumeUpsInRow() > 4) { // Check if user is trying to turn on the volume at zero system gain
                        int mediaStreamMinVolume = 0;
                        // getStreamMinVolume exists from API 28; below that the minimum is taken
                        // as 0.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) mediaStreamMinVolume = audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC); // API below 28 does not have getStreamMinVolume
                        boolean isMediaStreamMinVolume = (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == mediaStreamMinVolume);

                        // If the stream is not at its minimum, it is raised one step with the
                        // system volume UI shown; otherwise only the current level text is
                        // displayed.
                        if (!isMediaStreamMinVolume) audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE); // raise volume by one step
                        else playerView.setCustomErrorMessage(afterVolume != 0 ? afterVolume + " " : "");
                    } else playerView.setCustomErrorMessage(afterVolume != 0 ? afterVolume + " " : "");
                }
                playerView.setIconVolume(isVolumeON);
                playerView.setHighlight(volumeBoost > 0);
                // The 800 ms hide is posted again, and returning true keeps the system volume
                // panel from also handling the key.
                playerView.postDelayed(playerView.hideRunnable, 800);
                return true; // Key consumed

            case KeyEvent.KEYCODE_SPACE:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
            case KeyEvent.KEYCODE_BUTTON_START:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Select-type keys toggle playback unless isPipBlocked is set, and are consumed
                // either way.
                if (!isPipBlocked) {
                    togglePlayback();
                }
                return true;

            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                // Headset and media play/pause keys always toggle, without checking isPipBlocked.
                togglePlayback();
                return true;

            case KeyEvent.KEYCODE_MEDIA_PLAY:
                player.play();
                return true;

            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                player.pause();
                return true;
            case KeyEvent.KEYCODE_BACK:
                // Open overlays take priority: one back press closes an overlay and keeps the
                // activity.
                if (infoPanelVisible || channelListVisible) {
                    closeOverlays();
                    return true;
                }

                // Non-TV devices finish at once. On TV, the only path that stays is a playing
                // player with confirmExit set, which hides the controller and clears the flag;
                // every other path finishes.
                if (!DeviceUtils.isTvBox(this)) {
                    finish();
                    return true;
                }

                if (player != null && player.isPlaying()) {
                    if (confirmExit) {
                        playerView.hideController();
                        confirmExit = false;
                        return true;
                    } else {
                        finish();
                        return true;
                    }
                }
                finish();
                return true;

            default: {
                break;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Closes at most one overlay per call, and the channel list comes before the info panel.
     */
    public final void closeOverlays() {
        // Close the overlay and restore playback
        if (channelListVisible) {
            setChannelListPanel(false);
        } else if (infoPanelVisible) {
            setInfoPanel(false);
        }
    }

    /**
     * When back or volume down is released, auto-hide is posted again after 800 ms; other keys go
     * straight to default handling.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (playerView == null) {
            return super.onKeyUp(keyCode, event);
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // Restore auto-hide when key is released
                playerView.postDelayed(playerView.hideRunnable, 800);
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resumes playback when the activity comes back to the foreground.
        setPlayWhenReady(true);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        setPlayWhenReady(true);
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Pressing home while playing enters PiP automatically, but only when the device
            // supports it.
            if (isPipSupported() && player != null && player.isPlaying()) {
                enterPictureInPicture();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // In picture-in-picture the activity is paused but still visible, so playback goes on;
        // outside PiP, play-when-ready is cleared so playback does not resume on its own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // isInPictureInPictureMode is only available from API 24, so older devices always
            // pause here.
            if (!isInPictureInPictureMode()) {
                setPlayWhenReady(false);
            }
        } else {
            setPlayWhenReady(false);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Clears play-when-ready unconditionally, including when a PiP window is dismissed and the
        // activity stops.
        setPlayWhenReady(false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (hideTimer != null) {
            hideTimer.cancel();
        }

        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }

        if (player != null) {
            // Explicitly detach audio effect session before removing listener
            setAudioEffectSession(false);
            player.removeListener(playerListener);
            player.release();
            // Setting the field to null turns later setPlayWhenReady calls into no-ops.
            player = null;
        }

        if (mediaSession != null) {
            mediaSession.release();
            mediaSession = null;
        }

        if (loudnessEnhancer != null) {
            loudnessEnhancer.release();
            loudnessEnhancer = null;
        }
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);

        // Recorded before the view null check so the flag follows the mode even without a view.
        inPictureInPicture = isInPictureInPictureMode;

        if (playerView == null) return;

        if (isInPictureInPictureMode) {
            // While in PiP the controller is hidden.
            playerView.hideController();
        } else {
            playerView.i(playerView.h());
        }
    }
}
