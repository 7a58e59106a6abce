package o0;

/** Stands in for Media3's util Consumer under its obfuscated name (it is the real one). */
@SuppressWarnings("rawtypes")
public interface f_2 extends androidx.media3.common.util.Consumer {
}
