package l0;

/**
 * Stands in for Media3's DeviceInfo under its obfuscated name: q the playback type, r and s the
 * minimum and maximum volume; t, u and v are its Bundle keys.
 */
public final class Z_2 {
    public static final String t = "0";
    public static final String u = "1";
    public static final String v = "2";

    /**
     * Mutable, unlike Media3's DeviceInfo, whose fields are final.
     */
    public int q;
    public int r;
    public int s;
}
