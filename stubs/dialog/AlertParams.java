package dialog;

import android.content.DialogInterface;

/**
 * Stand-in for AppCompat's AlertController.AlertParams: what an alert dialog is built with.
 */
public final class AlertParams {

    public CharSequence title;
    public CharSequence message;
    public boolean cancelable = true;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
}
