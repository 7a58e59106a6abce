package M6;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stands in for the YouTube player library's web player (which plays in a WebView from YouTube's
 * servers, not reachable here): it keeps its listeners in c and shows, instead of playing, that
 * the video can't be played.
 */
public final class j implements I6.a_2 {
    public final Set<J6.a_2> c = new LinkedHashSet<>();
    /** The web view that the library's commands are sent to: here the stand-in view. */
    public final Object a;
    private final YouTubePlayerView view;

    public j(YouTubePlayerView view) {
        this.view = view;
        this.a = view;
    }

    /** Sends a command (pauseVideo, playVideo ...) to the web player: there is none here. */
    public void a(Object webView, String command, Object[] args) {
    }

    @Override
    public void loadVideo(String videoId, float startSeconds) {
        view.showUnavailable(videoId);
    }

    @Override
    public void cueVideo(String videoId, float startSeconds) {
        view.showUnavailable(videoId);
    }
}
