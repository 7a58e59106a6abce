package u0;

/**
 * Stands in for a Media3 renderer-side notification (invented name): when the flag c.r is set,
 * it asks a.q to wake with a1(state, flag).
 */
public final class b_2 {

    public static final class Flag {
        public boolean r;
    }

    public interface Target {
        void a1(int state, boolean flag);
    }

    public static final class Owner {
        public Target q;
    }

    public final Owner a = new Owner();
    public final Flag c = new Flag();
}
