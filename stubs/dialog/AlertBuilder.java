package dialog;

import android.content.Context;
import androidx.appcompat.app.AlertDialog;

/**
 * Stand-in for AppCompat's AlertDialog.Builder with its params in view; create() hands them to the
 * real builder.
 */
public final class AlertBuilder {

    public final Context context;
    public final int theme;
    public final AlertParams params = new AlertParams();

    public AlertBuilder(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }

    public AlertBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    public AlertDialog create() {
        // Only these params reach the dialog, though AppCompat's builder carries more, such as
        // items.
        return new AlertDialog.Builder(context, theme)
                .setTitle(params.title)
                .setMessage(params.message)
                .setCancelable(params.cancelable)
                .setPositiveButton(params.positiveText, params.positiveListener)
                .setNegativeButton(params.negativeText, params.negativeListener)
                .create();
    }
}
