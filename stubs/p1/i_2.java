package p1;

/** Stands in for a sample of Media3's SubtitleExtractor under its obfuscated name: a time and its bytes. */
public final class i_2 {

    public i_2(long timeUs, byte[] data) {
    }
}
