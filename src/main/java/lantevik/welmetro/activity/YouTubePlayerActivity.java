/*
 * Opens one YouTube video full screen in landscape. onCreate fixes the orientation, turns on
 * edge-to-edge and full-screen window handling, builds q, and then adds a
 * YouTubePlayerReadyListener to the player view. That listener gets this activity, the custom
 * controls view and the "stream_id" extra, so playback is only set up once the player reports it
 * is ready.
 */
package lantevik.welmetro.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.lifecycle.v_2;
import androidx.nemosofts.BaseActivity;

import M6.YouTubePlayerView;

import app.lifecycle.WindowUtils;
import app.welmetro.listeners.YouTubePlayerReadyListener;

import lantevik.welmetro.R;

/** Plays a series' trailer, the YouTube video whose id is the intent's "stream_id". */
public class YouTubePlayerActivity extends BaseActivity {

    public YouTubePlayerView playerView;
    /** The activity's lifecycle state, read when the player is ready. */
    public v_2 q;

    @Override
    public int getLayoutId() {
        return R.layout.activity_youtube_player;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        WindowUtils.setupFullScreen(this);
        q = new v_2(this);
        playerView = findViewById(R.id.youtube_player_view);
        // The id comes from getStringExtra, which returns null when the intent has no "stream_id"
        // extra, and that null is passed on to the listener unchanged.
        playerView.addYouTubePlayerListener(new YouTubePlayerReadyListener(this,
                findViewById(R.id.youtube_controls), getIntent().getStringExtra("stream_id")));
    }
}
