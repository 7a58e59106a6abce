package v4;

/**
 * Stand-in for Firebase in-app messaging's display callbacks under an invented name: the
 * services a shown message reports impressions and clicks to, the message and its trigger.
 */
public final class n_2 {

    public final Object[] services;
    public final Object message;
    public final Object trigger;

    public n_2(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object message, Object trigger) {
        this.services = new Object[]{a, b, c, d, e, f, g};
        this.message = message;
        this.trigger = trigger;
    }
}
