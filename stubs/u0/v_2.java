package u0;

/** Stands in for Media3's ExoPlayer implementation as one event reads it: q.c0 is the playlist metadata. */
public final class v_2 {
    public final State q = new State();

    /** The player's state. */
    public static final class State {
        public l0.I_2 c0;
    }
}
