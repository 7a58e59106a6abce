/*
 * A plain holder; the flag starts false until the screen sets it.
 */
package items;

/** The movie details screen's download state: isDownloading is set once its movie is queued. */
public class PlaybackState {
    public boolean isDownloading;
}
