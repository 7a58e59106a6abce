package D8;

/** Stands in for the YouTube player library's YouTubePlayerUtils under its obfuscated name. */
public final class d_2 {

    /** Plays the video when it may start now, else only loads it. */
    public static void u(I6.a_2 player, boolean canLoad, String videoId, float startSeconds) {
        if (canLoad) {
            player.loadVideo(videoId, startSeconds);
        } else {
            player.cueVideo(videoId, startSeconds);
        }
    }
}
