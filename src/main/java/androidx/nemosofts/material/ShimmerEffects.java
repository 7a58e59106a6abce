/*
 * Pulses the frame's alpha only while the frame is attached and shown. The pulse starts on attach
 * or when the frame becomes visible, and it stops on detach or when the frame is hidden.
 */
package androidx.nemosofts.material;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The maker's loading placeholder: a frame whose content pulses (fades in and out) while it is
 * shown, so a list that is still loading shows where its rows will be.
 */
public class ShimmerEffects extends FrameLayout {

    /**
     * Holds the running animator, or null when no pulse is on; the null check keeps repeated
     * visibility changes from starting a second animator.
     */
    private ObjectAnimator pulse;

    public ShimmerEffects(Context context) {
        super(context);
    }

    public ShimmerEffects(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerEffects(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updatePulse();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPulse();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updatePulse();
    }

    private void updatePulse() {
        if (isAttachedToWindow() && isShown()) {
            if (pulse == null) {
                // Fades from full opacity to 40% over 800 ms and back over the next 800 ms, so one
                // full pulse takes 1.6 seconds and repeats until it is cancelled.
                pulse = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0.4f);
                pulse.setDuration(800);
                pulse.setRepeatMode(ValueAnimator.REVERSE);
                pulse.setRepeatCount(ValueAnimator.INFINITE);
                pulse.start();
            }
        } else {
            stopPulse();
        }
    }

    private void stopPulse() {
        if (pulse != null) {
            pulse.cancel();
            pulse = null;
            // A pulse cancelled mid-fade would leave the frame dim, so opacity is reset to full.
            setAlpha(1f);
        }
    }
}
