/*
 * Drives the launch through the static launcherState. onCreate plays a bundled splash video, and
 * the video's end hands over to onVideoFinished, which releases the player and calls retry to
 * start the licence check. The check calls back onStartPairing, onConnected or onError, and
 * onConnected and onError set the state before acting. onConnected reads the saved login type from
 * the same preferences file as the splash audio setting: "one_ui" and "stream" logins run
 * DataLoaderTask first, and anything else opens home directly.
 */
package lantevik.welmetro.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.EnvatoProduct;
import androidx.nemosofts.LauncherListener;

import java.util.Collections;

import app.playback.TaskRunnable;
import app.util.AppUtils;
import app.welmetro.listeners.DataLoaderTask;
import app.welmetro.listeners.PlayerStateListener;
import callback.ImageLoadCallback;
import l0.Forwarder;
import lantevik.welmetro.R;

/**
 * The app's start: plays the splash video, then runs the licence check. When the check passes,
 * a signed-in panel account has its stored lists refreshed (when due) and the chosen home theme
 * opens; otherwise the sign-in route opens. When it fails, an error dialog offers to retry (when
 * the server could not be reached) or to exit.
 */
public class LauncherActivity extends BaseActivity implements LauncherListener {

    /** Read by the launcher's dialog buttons; no index is set. */
    public static final int UNSET_INDEX = -1;
    /** Where the launcher is: 0 splash, 1 licence check, 2 error shown, 3 opening the app. */
    public static int launcherState = 0;

    public View loadingView;
    private ExoPlayer player;

    @Override
    public int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        loadingView = findViewById(R.id.pb_launcher);
        // The field is static, so it is reset here; otherwise it would keep the value from an
        // earlier launch in the same process.
        launcherState = 0;
        // The splash video's end, or any error playing it, calls onVideoFinished.
        player = new ExoPlayer.Builder(this).build();
        player.addListener(new Forwarder(Collections.singletonList(new PlayerStateListener(this, 2))));
        // splash_audio defaults to true, so the video has sound unless it was turned off. True
        // gives volume 1 and false mutes with 0.
        SharedPreferences sp = getSharedPreferences("APPLICATION_ID_sp_welmetro", Context.MODE_PRIVATE);
        player.setVolume(sp.getBoolean("splash_audio", true) ? 1f : 0f);
        ((PlayerView) findViewById(R.id.player_splash)).setPlayer(player);
        player.setMediaItem(MediaItem.fromUri("asset:///splash.mp4"));
        player.prepare();
        player.play();
    }

    /** The splash is over: the video goes and the licence check starts. */
    public void onVideoFinished() {
        // The null check makes a second call harmless: the player is released and hidden only
        // once, though retry still runs each time.
        if (player != null) {
            player.release();
            player = null;
            findViewById(R.id.player_splash).setVisibility(View.GONE);
        }
        retry();
    }

    /** Runs the licence check (again). */
    public void retry() {
        launcherState = 1;
        // This activity serves as both arguments; it implements LauncherListener, whose callbacks
        // follow.
        new EnvatoProduct(this, this).execute();
    }

    @Override
    public void onStartPairing() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConnected() {
        launcherState = 3;
        String loginType = getSharedPreferences("APPLICATION_ID_sp_welmetro", Context.MODE_PRIVATE)
                .getString("login_type", "none");
        // Any other value, including the default "none" when no login was saved, skips loading and
        // opens home at once.
        if (loginType.equals("one_ui") || loginType.equals("stream")) {
            new DataLoaderTask(this, new ImageLoadCallback(this, 0)).execute();
        } else {
            loadingView.setVisibility(View.GONE);
            AppUtils.openHome(this);
        }
    }

    /**
     * An empty message means the licence server could not be reached: the dialog offers a retry.
     * Any other message is the server's refusal, shown with exit only.
     */
    @Override
    public void onError(String msg) {
        launcherState = 2;
        loadingView.setVisibility(View.GONE);
        // For example, msg "" gives the not-connected title with the unreachable text. A message
        // such as "Invalid code" gives the licence error title with that message as the text.
        String title = msg.isEmpty() ? getString(R.string.err_internet_not_connected) : getString(R.string.licence_error);
        String message = msg.isEmpty() ? getString(R.string.licence_unreachable) : msg;
        // The dialog is posted to the main looper, so it is shown on the UI thread whatever thread
        // onError is called from.
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, title, message, 10));
    }

    @Override
    public void onDestroy() {
        // player is already null once onVideoFinished has run, so it is released here only when
        // the activity goes before the video ends.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
