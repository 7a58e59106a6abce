package androidx.lifecycle;

/**
 * Stand-in for AndroidX Lifecycle's LiveData under an invented name, with its post-value parts
 * open: a caller puts the next value in {@link #f} under the lock {@link #a} and, when {@link #f}
 * held the {@link #k} marker, posts {@link #j} to the main thread, which sets the latest value.
 */
public class A_2 extends LiveData<Object> {

    /** Marks that no value waits to be set. */
    public static final Object k = new Object();

    /** Guards {@link #f}. */
    public final Object a = new Object();

    /** The value waiting to be set on the main thread, or {@link #k}. */
    public volatile Object f = k;

    /** Sets the waiting value; runs on the main thread. */
    public final Runnable j = () -> {
        Object value;
        synchronized (a) {
            value = f;
            f = k;
        }
        setValue(value);
    };
}
