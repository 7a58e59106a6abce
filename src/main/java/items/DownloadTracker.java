package items;

/** The movie details screen's handle on downloads; the screen keeps the field but never sets it. */
public class DownloadTracker {
}
