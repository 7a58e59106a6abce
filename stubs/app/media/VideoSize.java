package app.media;

/**
 * Stand-in for a player's video size: width and height in pixels and the rotation in degrees.
 */
public final class VideoSize {

    public final int width;
    public final int height;
    public final int rotation;

    public VideoSize(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }
}
