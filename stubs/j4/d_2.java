package j4;

/** Stand-in for a function object of an obfuscated outside library; kind picks the function. Only created, never called, here. */
public final class d_2 {
    public final int kind;

    public d_2(int kind) {
        this.kind = kind;
    }
}
