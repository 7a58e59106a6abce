package themed;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

/** Stand-in for AppCompat's ContextThemeWrapper with its theme id readable (invented name). */
public class ThemedContext extends ContextThemeWrapper {
    public final int themeResId;

    public ThemedContext(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }
}
