/*
 * Provides static argument checks that throw on bad input, plus five shared instances created once
 * when the class loads.
 */
package app.util.checks;

import E3.e_2;

import N6.f_2;

import d7.c_2;

import j4.d_2;

public abstract class Preconditions {

    public static final c_2 nullCheckFunction = new c_2(28);
    public static final f_2 positiveCheckFunction = new f_2(3);
    public static final d_2 dateFunction = new d_2(27);
    public static final e_2 pairFunction = new e_2(28);
    public static final d_2 optionalFunction = new d_2(28);

    public static void requireNonNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
    public static void requirePositive(int value, String name) {
        if (value <= 0) {
            // Concatenation builds the message, so requirePositive(0, "count") throws with "count
            // > 0 required but it was 0", and negative values fail the same way.
            throw new IllegalArgumentException(name + ' ' + '>' + ' ' + 0 + " required but it was " + value);
        }
    }
}
