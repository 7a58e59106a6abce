package l0;

import androidx.media3.common.VideoSize;

/** Stands in for Media3's VideoSize under its obfuscated name: a width and a height in pixels. */
public final class r0_2 {
    public final int a;
    public final int b;

    /**
     * Rotation and pixel ratio are dropped; Media3's VideoSize keeps them.
     */
    public r0_2(VideoSize size) {
        this.a = size.width;
        this.b = size.height;
    }
}
