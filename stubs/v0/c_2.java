package v0;

/** Stands in for a Media3 analytics event (invented name) of a kind. */
public final class c_2 {

    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }
}
