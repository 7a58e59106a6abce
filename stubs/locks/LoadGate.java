package locks;

/** Stands in for a library's global flag, guarded by lock, that lets loads complete. */
public final class LoadGate {

    public static final Object lock = new Object();
    public static boolean open = true;
}
