package K1;

/** Stands in for a library's string helper (invented name): f joins three parts. */
public final class a_2 {

    public static String f(String a, String b, String c) {
        return a + b + c;
    }
}
