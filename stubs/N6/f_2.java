package N6;

/** Stand-in for a function object of an obfuscated outside library; kind picks the function. Only created, never called, here. */
public final class f_2 {

    public f_2(int kind) {
    }
}
