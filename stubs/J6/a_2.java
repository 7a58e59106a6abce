package J6;

/**
 * Stands in for the YouTube player library's AbstractYouTubePlayerListener under its obfuscated
 * name: j is told when the player is ready.
 */
public abstract class a_2 {

    public void j(I6.a_2 youTubePlayer) {
    }
}
