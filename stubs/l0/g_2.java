package l0;

/** Stands in for Media3's ColorInfo under its obfuscated name; i to n are its Bundle keys. */
public final class g_2 {
    public static final String i = "0";
    public static final String j = "1";
    public static final String k = "2";
    public static final String l = "3";
    public static final String m = "4";
    public static final String n = "5";

    /**
     * All values are dropped; Media3's ColorInfo keeps them.
     */
    public g_2(int colorSpace, int colorRange, int colorTransfer, int lumaBitdepth, int chromaBitdepth, byte[] hdrStaticInfo) {
    }
}
