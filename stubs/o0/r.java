package o0;

import java.lang.ref.WeakReference;

/**
 * Stands in for Media3's network-type observer notification (invented name): the listener,
 * weakly held ({@link #a}), and the observer whose current type it reports ({@link #c}).
 */
public final class r {

    /** The source of the current network type. */
    public interface Source {
        int b();
    }

    public WeakReference<Object> a;
    public Source c;
}
