/*
 * Single shared instance whose altValue call reads the alternate value from ValueSource on every
 * call.
 */
package app.lookup;

import values.ValueSource;

public final class AltValueProvider {
    public static final AltValueProvider instance = new AltValueProvider();

    public final int altValue() {
        return ValueSource.readAlt();
    }
}
