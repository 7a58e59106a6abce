package solver;

import java.util.Arrays;

/**
 * Stand-in for a ConstraintLayout solver variable with its nine strength levels.
 */
public final class StrengthVariable {

    public final float[] strengths = new float[9];

    @Override
    public String toString() {
        return Arrays.toString(strengths);
    }
}
