package E3;

/** Stand-in for a function object of an obfuscated outside library; kind picks the function. Only created, never called, here. */
public final class e_2 {

    public e_2(int kind) {
    }
}
