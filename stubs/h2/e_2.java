package h2;

/**
 * Stands in for a library's posted action (invented name); kind 6 sets the audio session id b
 * on the state a (an H4.w_2).
 */
public final class e_2 implements Runnable {

    public final int kind;
    public final Object a;
    public final Object b;

    public e_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        if (kind == 6) {
            ((H4.w_2) a).v = (Integer) b;
        }
    }
}
