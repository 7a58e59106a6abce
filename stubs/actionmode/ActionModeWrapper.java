package actionmode;

import android.content.Context;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportActionModeWrapper;

/**
 * Stand-in for AppCompat's SupportActionModeWrapper that also keeps the wrapped action mode as
 * callback, by which wrappers are looked up.
 */
public final class ActionModeWrapper extends SupportActionModeWrapper {

    public final ActionMode callback;

    public ActionModeWrapper(Context context, ActionMode callback) {
        super(context, callback);
        this.callback = callback;
    }
}
