package j7;

import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for RxJava's DisposableHelper under an invented name. */
public final class a_2 {

    /** Sets the subscription once; false when one was set already. */
    public static boolean e(AtomicReference<g7.b_2> field, g7.b_2 d) {
        // A d that loses stays undisposed, unlike RxJava's DisposableHelper, which disposes it.
        return field.compareAndSet(null, d);
    }
}
