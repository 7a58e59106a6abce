package j4;

/** Stand-in for a function object of an obfuscated outside library; kind picks the function. Only created, never called, here. */
public final class d_2 {

    public d_2(int kind) {
    }
}
