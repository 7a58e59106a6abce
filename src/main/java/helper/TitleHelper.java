/*
 * Holds the activity it was built with; apply hands the text straight to setTitle, replacing any
 * earlier title.
 */
package helper;

import android.app.Activity;

/**
 * Sets a screen's title (ClickHandler action 0 on the series details screen).
 */
public final class TitleHelper {
    public final Activity activity;

    public TitleHelper(Activity activity) {
        this.activity = activity;
    }

    public void apply(String title) {
        activity.setTitle(title);
    }
}
