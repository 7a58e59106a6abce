package q1;

import java.util.ArrayDeque;

/** Stands in for Media3's SimpleDecoder under its obfuscated name: b holds its free output buffers. */
public class i_2 {
    public final ArrayDeque<h_2> b = new ArrayDeque<>();
}
