/*
 * Wraps a context in a ThemedContext when a view's style attributes name a theme resource, then
 * layers any theme from the view's own attributes on top.
 */
package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import themed.ThemedContext;

public abstract class StyleContextHelper {
    public static final int[] themeAttributes = {android.R.attr.theme, 2130969902};
    public static final int[] styleAttributes = {2130969422};

    public static Context obtainThemedContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        boolean allowInflateTheme;
        TypedArray ta = context.obtainStyledAttributes(attrs, styleAttributes, defStyleAttr, defStyleRes);
        int theme = ta.getResourceId(0, 0);
        ta.recycle();
        // Wrapping is skipped when the context is already a ThemedContext for the same theme
        // resource, so repeated calls do not nest wrappers.
        allowInflateTheme = !(context instanceof ThemedContext) || ((ThemedContext) context).themeResId != theme;
        if (theme != 0 && allowInflateTheme) {
            Context context2 = new ThemedContext(context, theme);
            ta = context.obtainStyledAttributes(attrs, themeAttributes);
            int publicTheme = ta.getResourceId(0, 0);
            int privateTheme = ta.getResourceId(1, 0);
            ta.recycle();
            // The first attribute, android:theme, wins over the second; a nonzero result is
            // applied with force true, overriding values the wrapper's theme set.
            theme = publicTheme != 0 ? publicTheme : privateTheme;
            if (theme != 0) {
                context2.getTheme().applyStyle(theme, true);
            }
            context = context2;
        }
        return context;
    }
}
