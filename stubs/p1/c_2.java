package p1;

import androidx.media3.common.text.Cue;

import java.util.List;

/** Stands in for Media3's CuesWithTiming under its obfuscated name. */
public final class c_2 {
    /** How long the cues show, in microseconds. */
    public final long a;
    /** When they start, in microseconds. */
    public final long b;
    public final List<Cue> c;

    public c_2(List<Cue> cues, long startTimeUs, long durationUs) {
        this.c = cues;
        this.b = startTimeUs;
        this.a = durationUs;
    }
}
