/*
 * BigDecimal constants for 100, 1000 and 8, plus the half-even rounding mode, held as static
 * fields of an abstract class.
 */
package app.dispatch2;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class DecimalConstants {
	public static final BigDecimal ONE_HUNDRED = new BigDecimal("100");
	public static final BigDecimal ONE_THOUSAND = new BigDecimal("1000");
	public static final BigDecimal EIGHT = new BigDecimal("8");
	public static final RoundingMode ROUNDING_MODE = RoundingMode.HALF_EVEN;
}
