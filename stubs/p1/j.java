package p1;

import java.util.ArrayList;

/**
 * Stands in for Media3's SubtitleExtractor under its obfuscated name: c keeps the samples, j is
 * the time to seek to, and b writes a sample out.
 */
public class j {
    public final ArrayList<i_2> c = new ArrayList<>();
    public long j = -9223372036854775807L;
    public final ArrayList<i_2> written = new ArrayList<>();

    public void b(i_2 sample) {
        written.add(sample);
    }
}
