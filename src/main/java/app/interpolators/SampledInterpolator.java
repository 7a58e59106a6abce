package app.interpolators;

import android.view.animation.Interpolator;

import math.MathUtils;

/**
 * Base class for an {@link Interpolator} that is based on a given set of sample points.
 *
 */
public abstract class SampledInterpolator implements Interpolator {

  public final float[] values;
  public final float step;

  /**
   * Creates a new instance.
   *
   * @param values The values at the interpolation sample points.
   */
  public SampledInterpolator(float[] values) {
    this.values = values;
    // Spacing between samples, which needs at least two values; for example, 5 values give 0.25.
    this.step = 1F / (values.length - 1);
  }

  @Override
  public final float getInterpolation(float input) {
    // The ends return exactly 0 and 1, whatever the first and last samples hold.
    if (input >= 1F) {
      return 1F;
    }
    if (input <= 0F) {
      return 0F;
    }
    // Clamped to length - 2 so sampleIndex + 1 stays in range. With 5 values, input 0.6 gives
    // index 2 and progress 0.4.
    int sampleIndex = Math.min((int) (input * (values.length - 1)), values.length - 2);
    float sampleProgress = (input - sampleIndex * step) / step;
    return MathUtils.lerp(values[sampleIndex + 1], values[sampleIndex], sampleProgress, values[sampleIndex]);
  }
}
