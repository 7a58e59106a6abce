package v0;

/** Stands in for a Media3 analytics event (invented name) of a kind. */
public final class c_2 {

    public c_2(int kind) {
    }
}
