/*
 * Appends to the builder it is given, e.g. an empty builder with 42 and "%" returns "42%" and is
 * left holding "42%".
 */
package text;

/**
 * Appends a number and a suffix to a builder and returns the text (ProgressReporter's percent
 * message).
 */
public final class StringHelpers {

    public static String buildString(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
