package o0;

/** Stands in for Media3's util Consumer under its obfuscated name (it is the real one). */
public interface f_2 extends androidx.media3.common.util.Consumer<Object> {
}
