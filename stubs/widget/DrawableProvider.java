package widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatDrawableManager;

/**
 * Stand-in for AppCompat's drawable manager under the app's name: loads a drawable with its
 * tint; hands on to AppCompatDrawableManager.
 */
public class DrawableProvider {
    public Drawable getDrawable(Context context, int resId) {
        return AppCompatDrawableManager.get().getDrawable(context, resId);
    }
}
