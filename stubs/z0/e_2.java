package z0;

import java.util.ArrayList;

/**
 * Stands in for a library's pending notification (invented name): once (d) it tells the listener
 * c of the value b and leaves its owner's list e.n.
 */
public final class e_2 {

    public static final class Owner {
        public final ArrayList<e_2> n = new ArrayList<>();
    }

    public Object b;
    public h_2 c;
    public boolean d;
    public Owner e;
}
