/*
 * Shows a full-screen greeting that back and outside taps cannot close, so whatever code holds the
 * instance has to call dismiss(). The name is fixed at construction and written into txt_welcome
 * when onCreate runs, which happens on the first show().
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import app.lifecycle.WindowUtils;
import lantevik.welmetro.R;

/**
 * Full-screen, non-cancelable dialog that greets the user by name.
 */
public final class WelcomeDialog extends Dialog {

    public final String userName;

    public WelcomeDialog(Context context, String userName) {
        // FullScreenDialogStyle is applied through the constructor, so the theme is set before any
        // view is inflated.
        super(context, R.style.FullScreenDialogStyle);
        this.userName = userName;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android throws if a window feature is requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_welcome);

        // Make dialog non-cancelable
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        TextView txtWelcome = findViewById(R.id.txt_welcome);
        if (txtWelcome != null) {
            // A null userName is shown as "Welcome null" by string concatenation.
            txtWelcome.setText("Welcome " + userName);
        }

        // Make dialog fullscreen
        Window window = getWindow();
        if (window != null) {
            WindowUtils.enableEdgeToEdgeOn(window);
            // Both dimensions are MATCH_PARENT, unlike the content-height dialogs built in
            // AppDialogs.
            window.setLayout(
                    android.view.WindowManager.LayoutParams.MATCH_PARENT,
                    android.view.WindowManager.LayoutParams.MATCH_PARENT
            );
        }
    }
}
