package l0;

/**
 * Stands in for Media3's AudioAttributes under its obfuscated name: the type of an {@link U_2} callback that this app
 * leaves empty, so it carries nothing.
 */
public final class c_2 {
}
