/*
 * Single shared instance whose baseValue call reads the base value from ValueSource on every call.
 */
package app.lookup;

import values.ValueSource;

public final class BaseValueProvider {
    public static final BaseValueProvider instance = new BaseValueProvider();

    public final int baseValue() {
        return ValueSource.readBase();
    }
}
