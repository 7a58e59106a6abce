package u0;

/** Stand-in for Media3's Renderer.WakeupListener under an invented name: a is the wake-up call. */
public interface z_2 {
    void a();
}
