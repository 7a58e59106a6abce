package v4;

/** Stands in for a library's two-flag state (invented name): r enabled, s suspended. */
public final class o_2 {

    public boolean r;
    public boolean s;
}
