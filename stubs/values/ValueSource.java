package values;

/** Stand-in for an outside library's two int settings under an invented name; 0 until set. */
public final class ValueSource {
    public static int base;
    public static int alt;

    public static int readBase() {
        return base;
    }

    public static int readAlt() {
        return alt;
    }
}
