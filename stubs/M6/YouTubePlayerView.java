package M6;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stands in for the YouTube player library's YouTubePlayerView: its player (a {@link j}) is ready
 * at once, and a requested video only shows a line saying it can't be played here.
 */
public final class YouTubePlayerView extends FrameLayout {
    public final j player = new j(this);
    private final TextView message;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setGravity(Gravity.CENTER);
        addView(message, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Adds the listener and, the player being ready, tells it so. */
    public void addYouTubePlayerListener(J6.a_2 listener) {
        player.c.add(listener);
        listener.j(player);
    }

    void showUnavailable(String videoId) {
        message.setText("YouTube video " + videoId + " can't be played here.");
    }
}
