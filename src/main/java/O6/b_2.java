package O6;

/** Constants of the store's cipher: a is the length in bytes of the IV that leads each value. */
public final class b_2 {
    public static final int a = 16;
}
