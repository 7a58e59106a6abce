package d7;

/** Stand-in for a function object of an obfuscated outside library; kind picks the function. Only created, never called, here. */
public final class c_2 {

    public c_2(int kind) {
    }
}
