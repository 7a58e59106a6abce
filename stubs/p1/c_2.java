package p1;

import androidx.media3.common.text.Cue;

import java.util.List;

/** Stands in for Media3's CuesWithTiming under its obfuscated name. */
public final class c_2 {
    /** How long the cues show, in microseconds. */
    public long a;
    /** When they start, in microseconds. */
    public long b;
    public List<Cue> c;
}
