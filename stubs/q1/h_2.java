package q1;

/** Stands in for an output buffer of Media3's SimpleDecoder under its obfuscated name. */
public class h_2 implements r0.i_2 {

    /** Empties the buffer for its next use. */
    public void clear() {
    }
}
