/*
 * Wraps the activity so callers pass only text; the toast uses that activity as its context and
 * shows for the short duration.
 */
package dialogs;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows a short message over the settings screen (SettingActionRunnable action 14).
 */
public final class ActionCallback {
    public final Activity activity;

    public ActionCallback(Activity activity) {
        this.activity = activity;
    }

    public void show(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
