package o0;

/** Stands in for Media3's ListenerSet.Event under its obfuscated name (it is the real one). */
public interface m_2 extends androidx.media3.common.util.ListenerSet.Event<Object> {
}
