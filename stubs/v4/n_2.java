package v4;

/**
 * Stand-in for Firebase in-app messaging's display callbacks under an invented name: the
 * services a shown message reports impressions and clicks to, the message and its trigger.
 */
public final class n_2 {

    public n_2(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object message, Object trigger) {
    }
}
