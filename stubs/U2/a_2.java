package U2;

/**
 * Stand-in for library callback hooks under an invented name, as IptvStore implements them: c
 * supplies an object, e and g take a mode and a level, k a stream type and its volume.
 */
public interface a_2 {
    Object c();

    void e(int mode);

    void g(int level);

    void k(int streamType, float volume);
}
