package n0;

/**
 * Stands in for Media3's CueGroup under its obfuscated name: the type of an l0.U_2 callback that
 * this app leaves empty, so it carries nothing.
 */
public final class c_2 {
}
