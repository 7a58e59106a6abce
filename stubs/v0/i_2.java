package v0;

/** Stands in for Media3's DecoderCounters totals under an obfuscated name: y and z are running counts. */
public final class i_2 {
    public int y;
    public int z;
}
