package I6;

/** Stands in for the YouTube player library's YouTubePlayer under its obfuscated name. */
public interface a_2 {

    /** Loads the video and plays it from the given second. */
    void loadVideo(String videoId, float startSeconds);

    /** Loads the video without playing it. */
    void cueVideo(String videoId, float startSeconds);
}
