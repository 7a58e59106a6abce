/*
 * Holds a float value together with two BigDecimal values named low and high, all fixed at
 * construction.
 */
package app.dispatch2;

import java.math.BigDecimal;

public final class RateValue {
    public final float value;
    public final BigDecimal low;
    public final BigDecimal high;

    public RateValue(float value, BigDecimal low, BigDecimal high) {
        this.value = value;
        this.low   = low;
        this.high  = high;
    }
}
