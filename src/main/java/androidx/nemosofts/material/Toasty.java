/*
 * Builds a padded, rounded TextView in code and shows it as a custom toast view. It also shows a
 * dialog, but only while the dialog's activity is still running.
 */
package androidx.nemosofts.material;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The maker's toast: a short message on a rounded dark card, or on a red card when it tells of
 * an error (the boolean form).
 */
public final class Toasty {

    private Toasty() {
    }

    public static void makeText(Context context, CharSequence message, int duration) {
        makeText(context, false, message, duration);
    }

    /** Shows the message; {@code error} picks the red card. */
    public static void makeText(Context context, Boolean error, CharSequence message, int duration) {
        float density = context.getResources().getDisplayMetrics().density;
        // Converts 12 dp to pixels: at density 2 this is 24 px, which gives 48 px of side padding
        // and a 48 px corner radius.
        int pad = (int) (12 * density);
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(0xFFFFFFFF);
        text.setTextSize(14);
        text.setGravity(Gravity.CENTER);
        text.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable card = new GradientDrawable();
        // A null error counts as false and gives the dark card.
        card.setColor(Boolean.TRUE.equals(error) ? 0xF0C62828 : 0xF0323232);
        card.setCornerRadius(pad * 2);
        text.setBackground(card);
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(text);
        // Any duration other than LENGTH_LONG is shown as LENGTH_SHORT.
        toast.setDuration(duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }

    /** Shows the dialog unless its activity is finishing. */
    public static void b(Activity activity, Dialog dialog) {
        // Showing a dialog for a finishing activity can fail because its window is going away, so
        // the dialog is skipped then, just as it is for a null activity or dialog.
        if (activity != null && !activity.isFinishing() && dialog != null) {
            dialog.show();
        }
    }
}
