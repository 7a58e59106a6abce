package S4;

import java.util.Locale;

/** Stands in for Guava's Ascii under an invented name: H is toUpperCase. */
public final class l_2 {

    public static String H(String s) {
        // Every letter that has an upper case is changed here, not only a to z as in Guava's
        // Ascii.toUpperCase.
        return s.toUpperCase(Locale.ROOT);
    }
}
