/*
 * Wraps one EditText so it can be passed around and read later; it stores the view and nothing
 * else.
 */
package app.dispatch;

import android.widget.EditText;

/**
 * The text field that a layout-name prompt reads its name from.
 */
public final class EditTextHelper {

    public final EditText editText;

    public EditTextHelper(EditText editText) {
        this.editText = editText;
    }
}
