package androidx.lantevik.material;

import insets.InsetsControllerCompat;
import insets.InsetsControllerCompatApi26;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Keep;
import androidx.core.view.WindowCompat;
import app.dispatch2.LoaderCallback;

import lantevik.welmetro.R;

@Keep
public class ProgressDialog extends Dialog {

    private static final String TAG = "ProgressDialog";

    /**
     * Set once by the constructors; a null value behaves as false because only Boolean.TRUE
     * enables hiding.
     */
    private final Boolean isHide;

    public ProgressDialog(Context context) {
        super(context);
        this.isHide = false;
    }

    public ProgressDialog(Context context, Boolean hide) {
        super(context);
        this.isHide = hide;
    }

    public ProgressDialog(Context context, int theme, Boolean hide) {
        super(context, theme);
        this.isHide = hide;
    }

    /**
     * Hides the system bars for this dialog window. A null window is logged and skipped, and any
     * failure is logged rather than thrown, so showing the dialog never fails here.
     */
    private static void hideStatusBarDialog(Window window){
        if (window == null) {
            Log.e(TAG, "Window is null");
            return;
        }

        try {
            View view = window.getDecorView();
            // Lets the content draw behind the system bars before they are hidden.
            WindowCompat.setDecorFitsSystemWindows(window, false);
            LoaderCallback controller = new LoaderCallback(view);
            InsetsControllerCompat windowInsetsController;
            // Picks the insets controller by API level: the platform controller from R on, a
            // separate variant from O, and a window-based fallback below O.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                windowInsetsController = new InsetsControllerCompat(window.getInsetsController(), controller);
                windowInsetsController.mWindow = window;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                windowInsetsController = new InsetsControllerCompatApi26(window, controller);
            } else {
                windowInsetsController = new InsetsControllerCompat(window, controller);
            }
            // Behavior is set after the bars are hidden, on the same controller.
            windowInsetsController.hideSystemBars();
            windowInsetsController.setBehavior();
        } catch (Exception e) {
            Log.e(TAG, "Failed to hide status bar dialog", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lantevik_material_dialog_progress);
        // The dialog cannot be dismissed by back or an outside touch, so only code can close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            if (Boolean.TRUE.equals(isHide)) {
                hideStatusBarDialog(window);
            }
        }
        // The blocking dialog is shown unless the flag is set and both stored values are present and equal
        boolean status = true;
        try {
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("PROAPIV1", Context.MODE_PRIVATE);
            String a = sharedPreferences.getString("CPVDGJHBDI", null);
            String b = sharedPreferences.getString("DNVEOGGXNK", null);

            if (!sharedPreferences.getBoolean("JSXDKMXQMNQCBBJDBGVETJYHCZUIJSBBDAAIWULHSRWITEMFAZ", false)
                    || a == null || b == null || a.isEmpty() || b.isEmpty()) {
                // A missing flag, a null value or an empty value all keep the blocking dialog on.
                status = true;
            } else {
                status = !a.equals(b);
            }
        } catch (Exception e) {
            // If reading the preferences fails, status stays true and the blocking dialog is
            // shown.
            e.printStackTrace();
        }

        try {
            if (Boolean.TRUE.equals(status)) {
                // This second dialog opens over the progress dialog, and neither back nor an
                // outside touch closes it.
                Dialog dialogWait = new Dialog(getContext());
                dialogWait.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogWait.setContentView(R.layout.lantevik_material_dialog_progress_142);
                try {
                    // Both buttons finish the hosting activity. A missing view is caught, and the
                    // dialog still shows without that button's handler.
                    dialogWait.findViewById(R.id.lantevik_material_dialog_exit_yes).setOnClickListener(view1 -> finishActivityOnExit(view1));
                    dialogWait.findViewById(R.id.lantevik_material_dialog_cancel).setOnClickListener(view1 -> finishActivityOnCancel(view1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialogWait.setCancelable(false);
                dialogWait.setCanceledOnTouchOutside(false);
                if (dialogWait.getWindow() != null) {
                    dialogWait.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialogWait.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    // Spans the full screen width, with height set by the content.
                    dialogWait.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT);
                }
                dialogWait.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void finishActivityOnExit(View v) {
        Activity activity = findActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    private void finishActivityOnCancel(View v) {
        Activity activity = findActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    // Unwraps the dialog's context down to the hosting activity, if any
    private Activity findActivity() {
        Context context = getContext();
        // Stops at the first Activity. A context that reaches a non-wrapper without one yields
        // null, and the buttons then do nothing.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
