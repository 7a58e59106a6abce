/*
 * Runs up to four players in one grid. Each slot is made of a container, a controls view, a
 * progress bar, a stream URL and a player, kept in parallel fields numbered 1 to 4. onCreate wires
 * the four frames and four layout buttons to shared click listeners, then applies the saved layout
 * or shows the picker. Slots are 1-based in selectScreen but 0-based for the listeners and result
 * callbacks. A null player marks an empty slot, and selectScreen, showScreenMenu and the lifecycle
 * loops all branch on that. Closing a slot must therefore null its field.
 */
package lantevik.welmetro.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.ProgressBar;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.PlayerAPI;

import app.lifecycle.WindowUtils;
import app.prefs.AppPrefs;
import app.welmetro.listeners.MultipleScreenClickListener;
import app.welmetro.listeners.MultipleScreenLongClickListener;
import app.welmetro.listeners.PlayerEventHandler;
import app.welmetro.listeners.PlayerResultCallback;

import exo.ExoPlayerInstance;


import lantevik.welmetro.R;

/**
 * Up to four live channels at once. The layout (1 to 4 screens) comes from the "screen_data"
 * setting, or is picked on the screen when that is unset (5). A tap on an empty screen picks its
 * channel through the channel filter; a tap on a playing one gives it the sound; a long press
 * offers its menu. Started with "is_player" and "stream_id", the first screen plays that channel.
 */
public class MultipleScreenActivity extends BaseActivity {

    /**
     * Final, and assigned in the constructor, because result launchers must be registered before
     * the activity starts. Each callback carries its slot index, 0 to 3.
     */
    public final ActivityResultLauncher<Intent> screen1Action, screen2Action, screen3Action, screen4Action;
    /**
     * Null while a slot is empty. playStream sets screen1Player, and the menu's close item nulls
     * whichever field held the closed player.
     */
    public ExoPlayerInstance screen1Player, screen2Player, screen3Player, screen4Player;
    /**
     * Only streamUrl1 is written here, by playStream. The url handed to showScreenMenu is
     * preferred over the player's current item when opening full screen.
     */
    public String streamUrl1, streamUrl2, streamUrl3, streamUrl4;
    public View screen1Container, screen2Container, screen3Container, screen4Container;
    public View screenControls1, screenControls2, screenControls3, screenControls4;
    public ProgressBar pbPlayer1, pbPlayer2, pbPlayer3, pbPlayer4;
    public Boolean isFirstScreenLoading = Boolean.TRUE;
    public AppPrefs prefs;
    /**
     * One meter shared by every player built in playStream and by every HTTP source from
     * buildMediaSource, so all their transfers feed the same estimate.
     */
    public DefaultBandwidthMeter bandwidthMeter;
    /** The extractors the players' media source factories use. */
    public DefaultExtractorsFactory playerListener;
    /** True on TV boxes, whose players keep playing when the audio output changes. */
    public boolean state;

    /**
     * Runs before onCreate, which is what lets the four launchers be registered in time.
     */
    public MultipleScreenActivity() {
        screen1Action = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PlayerResultCallback(this, 0));
        screen2Action = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PlayerResultCallback(this, 1));
        screen3Action = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PlayerResultCallback(this, 2));
        screen4Action = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PlayerResultCallback(this, 3));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_multiple_screen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        WindowUtils.setupFullScreen(this);
        WindowUtils.keepScreenOn(this);

        prefs = new AppPrefs(this, 18);
        // Read once. Players created later in playStream use this value, so it is set before any
        // of them exist.
        state = DeviceUtils.isTvBox(this);
        bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
        playerListener = new DefaultExtractorsFactory();

        screen1Container = findViewById(R.id.screen_container_1);
        screen2Container = findViewById(R.id.screen_container_2);
        screen3Container = findViewById(R.id.screen_container_3);
        screen4Container = findViewById(R.id.screen_container_4);
        screenControls1 = findViewById(R.id.screen_controls_1);
        screenControls2 = findViewById(R.id.screen_controls_2);
        screenControls3 = findViewById(R.id.screen_controls_3);
        screenControls4 = findViewById(R.id.screen_controls_4);
        pbPlayer1 = findViewById(R.id.pb_player_1);
        pbPlayer2 = findViewById(R.id.pb_player_2);
        pbPlayer3 = findViewById(R.id.pb_player_3);
        pbPlayer4 = findViewById(R.id.pb_player_4);

        // Frame i and layout button i share index i. Frames get listener modes 0 to 3 and layout
        // buttons get 4 to 7, so one listener class serves both; for example, the third layout
        // button gets 6.
        int[] frames = {R.id.fl_screen_1, R.id.fl_screen_2, R.id.fl_screen_3, R.id.fl_screen_4};
        int[] layouts = {R.id.btn_layout_1, R.id.btn_layout_2, R.id.btn_layout_3, R.id.btn_layout_4};
        for (int i = 0; i < 4; i++) {
            findViewById(frames[i]).setOnClickListener(new MultipleScreenClickListener(this, i));
            findViewById(frames[i]).setOnLongClickListener(new MultipleScreenLongClickListener(this, i));
            findViewById(layouts[i]).setOnClickListener(new MultipleScreenClickListener(this, 4 + i));
        }

        // The default 5 lies outside 1 to 4, so a missing setting shows the picker. Any other
        // out-of-range value, such as 0, does the same.
        int layout = ((SharedPreferences) prefs.sharedPreferences).getInt("screen_data", 5);
        if (layout >= 1 && layout <= 4) {
            selectLayout(layout);
        } else {
            findViewById(R.id.ll_layouts).setVisibility(View.VISIBLE);
            // Focus starts on the first layout button so a remote can choose a layout right away.
            findViewById(R.id.btn_layout_1).requestFocus();
        }

        // Runs after the layout is set up. A missing stream_id resolves to null, and playStream
        // then returns without playing.
        if (getIntent().getBooleanExtra("is_player", false)) {
            playStream(resolveStreamUrl(getIntent().getStringExtra("stream_id")));
        }
    }

    /** Shows as many screens as the layout has (1 to 4) and hides the layout picker. */
    public void selectLayout(int count) {
        findViewById(R.id.ll_layouts).setVisibility(View.GONE);
        // Row 2 holds screens 3 and 4, so it shows only from count 3. For example, count 2 shows
        // screens 1 and 2 and hides row 2, while count 3 shows row 2 with screen 3 but hides
        // screen 4. Screen 1 is never hidden here.
        findViewById(R.id.ll_row_2).setVisibility(count > 2 ? View.VISIBLE : View.GONE);
        findViewById(R.id.fl_screen_2).setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.fl_screen_3).setVisibility(count > 2 ? View.VISIBLE : View.GONE);
        findViewById(R.id.fl_screen_4).setVisibility(count > 3 ? View.VISIBLE : View.GONE);
        findViewById(R.id.fl_screen_1).requestFocus();
    }

    /** An empty screen asks for its channel; a playing one gets the sound, the others go quiet. */
    public void selectScreen(int screen) {
        // A snapshot of the four fields. screen is 1-based and must be 1 to 4, so screen 1 reads
        // index 0.
        ExoPlayerInstance[] players = {screen1Player, screen2Player, screen3Player, screen4Player};
        if (players[screen - 1] == null) {
            ActivityResultLauncher[] actions = {screen1Action, screen2Action, screen3Action, screen4Action};
            // The slot's own launcher is used, so the chosen channel comes back to that slot's
            // result callback. Playlist logins pick through FilterPlaylistActivity, all others
            // through FilterActivity.
            actions[screen - 1].launch(new Intent(this, prefs.getLoginType().equals("playlist")
                    ? FilterPlaylistActivity.class : FilterActivity.class));
            return;
        }
        // Exactly one slot gets full volume. Selecting screen 3 sets players[2] to 1 and every
        // other non-null player to 0, and empty slots are skipped.
        for (int i = 0; i < 4; i++) {
            if (players[i] != null) {
                players[i].setVolume(i == screen - 1 ? 1.0f : 0.0f);
            }
        }
    }

    /** The playable address of a channel: playlist logins keep the address itself as its id. */
    public String resolveStreamUrl(String streamId) {
        // For playlist logins the id already is the address. A null id passes through so that
        // playStream drops it.
        if (streamId == null || prefs.getLoginType().equals("playlist")) {
            return streamId;
        }
        SharedPreferences sp = (SharedPreferences) prefs.sharedPreferences;
        // Other logins build the address from the server, the credentials and the id. live_format
        // 1 picks ".ts" and any other value ".m3u8"; is_xui defaults to true.
        return PlayerAPI.getLiveURL(sp.getBoolean("is_xui", true), prefs.getServerUrl(""), prefs.getUsername(),
                prefs.getPassword(), streamId, sp.getInt("live_format", 0) == 1 ? ".ts" : ".m3u8");
    }

    public MediaSource buildMediaSource(Uri uri) {
        // An empty user agent setting falls back to "ExoPlayer".
        String userAgent = prefs.getUserAgent().isEmpty() ? "ExoPlayer" : prefs.getUserAgent();
        // HTTP requests may follow redirects between http and https and report their bytes to the
        // shared meter. DefaultDataSource wraps the HTTP factory so that local URIs can be read
        // too.
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this,
                new DefaultHttpDataSource.Factory().setUserAgent(userAgent).setAllowCrossProtocolRedirects(true)
                        .setTransferListener(bandwidthMeter));
        // Uses the same extractors factory that the player builders get.
        return new DefaultMediaSourceFactory(dataSourceFactory, playerListener).createMediaSource(MediaItem.fromUri(uri));
    }

    /** Plays the channel on the first screen, with the sound. */
    public void playStream(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        // Hides screen 1's empty-slot container before the new player takes over.
        screen1Container.setVisibility(View.GONE);
        // An earlier player on screen 1 is stopped and released first, so changing the channel
        // never leaves two players running or one unreleased.
        if (screen1Player != null) {
            screen1Player.setPlayWhenReady(false);
            screen1Player.stop();
            screen1Player.release();
            screen1Player = null;
        }
        // The builder's media source factory has no user agent set. setMediaSource below passes a
        // source from buildMediaSource directly, so that source's user agent and redirect settings
        // are the ones used.
        ExoPlayer.Builder builder = new ExoPlayer.Builder(this).setBandwidthMeter(bandwidthMeter);
        builder.setTrackSelector(new DefaultTrackSelector(this));
        builder.setMediaSourceFactory(new DefaultMediaSourceFactory(this, playerListener));
        screen1Player = new ExoPlayerInstance(builder.build());
        // Passes the inverse of state, so noisy-audio handling is off on TV boxes and on
        // elsewhere.
        screen1Player.setHandleAudioBecomingNoisy(!state);
        PlayerView playerView = findViewById(R.id.player_view_1);
        playerView.setPlayer(screen1Player);
        playerView.setUseController(true);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        // The handler is added to the wrapper's own listeners list with slot index 0, before the
        // media is set and prepared.
        screen1Player.listeners.add(new PlayerEventHandler(this, 0));
        screen1Player.setMediaSource(buildMediaSource(Uri.parse(url)));
        screen1Player.prepare();
        screen1Player.setPlayWhenReady(true);
        // Stored only after playback has started, so screen 1's menu can open full screen with
        // this address.
        streamUrl1 = url;
    }

    /** The long-press menu of a screen: change its channel, play it full screen, or close it. */
    public void showScreenMenu(ExoPlayerInstance player, String url, View container, int menuId, int playerViewId, ActivityResultLauncher<Intent> action) {
        // The menu anchors on the slot's player view, so it appears over the screen that was
        // long-pressed.
        PopupMenu menu = new PopupMenu(this, findViewById(playerViewId));
        // The change-channel item uses the caller's menuId, which must differ from 1 and 2, the
        // ids of full screen and close.
        menu.getMenu().add(0, menuId, 0, R.string.change_channel);
        // An empty slot offers only change channel, so the full screen and close branches below
        // only ever run with a non-null player.
        if (player != null) {
            menu.getMenu().add(0, 1, 1, R.string.full_screen);
            menu.getMenu().add(0, 2, 2, R.string.close);
        }
        menu.setOnMenuItemClickListener(item -> {
            // Launching the slot's own launcher sends the picked channel back to that slot.
            if (item.getItemId() == menuId) {
                action.launch(new Intent(this, prefs.getLoginType().equals("playlist")
                        ? FilterPlaylistActivity.class : FilterActivity.class));
            } else if (item.getItemId() == 1) {
                MediaItem current = player.getCurrentMediaItem();
                // Prefers the given url, then the URI of the player's current item. With neither,
                // nothing opens.
                String address = url != null ? url
                        : current != null && current.localConfiguration != null ? current.localConfiguration.uri.toString() : null;
                if (address != null) {
                    // Full screen opens the single player with the address as "video_url"; this
                    // screen's player keeps running behind it.
                    Intent intent = new Intent(this, ExoPlayerActivity.class);
                    intent.putExtra("player_type", "single");
                    intent.putExtra("video_url", address);
                    startActivity(intent);
                }
            } else {
                player.setPlayWhenReady(false);
                player.stop();
                player.release();
                // Nulls whichever field holds this player, compared by reference, so selectScreen
                // and the lifecycle loops treat the slot as empty again.
                if (player == screen1Player) screen1Player = null;
                else if (player == screen2Player) screen2Player = null;
                else if (player == screen3Player) screen3Player = null;
                else if (player == screen4Player) screen4Player = null;
                ((PlayerView) findViewById(playerViewId)).setPlayer(null);
                // Showing the container again gives the slot back its empty look.
                container.setVisibility(View.VISIBLE);
            }
            // Returning true marks every item click as handled.
            return true;
        });
        menu.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the whole screen at once. onDestroy then releases all players.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every non-null player pauses when the screen leaves the foreground, and onResume resumes
        // every one of them.
        for (ExoPlayerInstance player : new ExoPlayerInstance[]{screen1Player, screen2Player, screen3Player, screen4Player}) {
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (ExoPlayerInstance player : new ExoPlayerInstance[]{screen1Player, screen2Player, screen3Player, screen4Player}) {
            if (player != null) {
                player.setPlayWhenReady(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases each player. The fields are not nulled, since the activity is going away.
        for (ExoPlayerInstance player : new ExoPlayerInstance[]{screen1Player, screen2Player, screen3Player, screen4Player}) {
            if (player != null) {
                player.release();
            }
        }
        super.onDestroy();
    }
}
