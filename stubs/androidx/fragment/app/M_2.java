package androidx.fragment.app;

/**
 * Stand-in for AndroidX Fragment's menu provider of a FragmentManager under an invented name: a
 * hands the prepared menu on to its fragments.
 */
public class M_2 {
    public Host a;

    /** The FragmentManager side: s prepares the options menu. */
    public interface Host {
        boolean s(n.l_2 menu);
    }
}
