/*
 * Reads the "from" extra of its launch intent and either shows one of four full-width dialogs (VPN
 * block, developer block, maintenance, upgrade) or, for any other value, goes straight to
 * afterDialogDismissed. Each dialog is built from the same dialog_app layout and kept in the
 * shared static slot AppDialogs.customDialog. Its buttons get DialogClickListener or
 * DialogOpenListener objects bound to this activity or to a DialogHolder by an integer code.
 * afterDialogDismissed reads the saved login type and then either posts a DialogActionRunnable to
 * the main thread after two seconds or opens home at once.
 */
package lantevik.welmetro.activity;

import app.playback.DialogHolder;

import androidx.core.view.ViewCompat;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.nemosofts.BaseActivity;

import app.welmetro.listeners.DialogActionRunnable;
import app.welmetro.listeners.DialogStyler;
import app.welmetro.listeners.WindowInsetsPaddingListener;

import java.util.Objects;

import app.dialog.AppDialogs;
import app.dialog.DialogClickListener;
import app.dialog.DialogOpenListener;

import app.iptv.IptvStore;

import app.util.AppUtils;

import app.lifecycle.WindowUtils;

import lantevik.welmetro.R;

/**
 * Landscape, edge-to-edge host screen for the app's blocking and upgrade dialogs. Its layout only
 * supplies the background that stays behind the dialog.
 */
public class DialogActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;

    // Layout resource of this screen
    @Override
    public final int getLayoutId() {
        return R.layout.activity_dialog;
    }

    /**
     * Public so that code outside onCreate can reach it as well as the default branch below.
     * Example: with no login_type saved the lookup yields "none", which matches no named type, so
     * the final else posts DialogActionRunnable with code 1 after 2000 ms.
     */
    public final void afterDialogDismissed() {
        new IptvStore(this, 5);
        SharedPreferences sp = getSharedPreferences("APPLICATION_ID_sp_welmetro", 0);
        sp.edit();
        // getString is called again for each comparison; the fallback "none" keeps equals from
        // running on a missing value.
        if (sp.getString("login_type", "none").equals("single_stream")) {
            // A Handler on the main looper runs the runnable on the UI thread, so this screen
            // stays up for the 2000 ms delay. Code 0 is used only for the single_stream login
            // type.
            new Handler(Looper.getMainLooper()).postDelayed(
                    new DialogActionRunnable(this, 0), 2000);
        } else if (sp.getString("login_type", "none").equals("one_ui") || sp.getString("login_type", "none").equals("stream")){
            // For one_ui and stream, a check on first_open comes first and a check on autologin
            // second. Either match gives the same delayed code 1.
            if (DialogStyler.prefEquals(sp,"first_open", true, Boolean.TRUE)) {
                new Handler(Looper.getMainLooper()).postDelayed(
                        new DialogActionRunnable(this, 1), 2000);
            } else if (DialogStyler.prefEquals(sp,"autologin", false, Boolean.FALSE)) {
                new Handler(Looper.getMainLooper()).postDelayed(
                        new DialogActionRunnable(this, 1), 2000);
            } else {
                // Reached only when neither preference check matches. Home opens at once, with no
                // two-second delay.
                AppUtils.openHome(this);
            }
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(
                    new DialogActionRunnable(this, 1), 2000);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixes the screen to landscape before any views are set up.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // Content now draws behind the system bars, so the insets listener below pads dialog_main
        // to keep it clear of them.
        EdgeToEdge.enable(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.dialog_main),
                new WindowInsetsPaddingListener(1));
        WindowUtils.setupFullScreen(this);
        WindowUtils.setupWindow(this);
        WindowUtils.setupWindow(this);
        // The root background comes from AppUtils rather than from the layout.
        findViewById(R.id.dialog_main).setBackgroundResource(AppUtils.getBackgroundResource(this));
        // A launch without a "from" extra throws NullPointerException here. Any unmatched value,
        // an empty string included, takes the default branch.
        switch(Objects.requireNonNull(getIntent().getStringExtra("from"))) {
            case "vpn":
                // Showing a Dialog on an activity that is finishing can fail with a bad window
                // token, so the whole build is skipped in that case.
                if (!isFinishing()) {
                    if (AppDialogs.customDialog != null) {
                        AppDialogs.customDialog = null;
                    }
                    // The dialog uses this activity as its context and goes into the static
                    // AppDialogs.customDialog slot, where code outside this method can reach the
                    // dialog that is showing.
                    AppDialogs.customDialog = new Dialog(this);
                    // requestWindowFeature must run before setContentView; Android throws if a
                    // window feature is requested after content is set.
                    AppDialogs.customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    AppDialogs.customDialog.setContentView(R.layout.dialog_app);
                    ((ImageView)AppDialogs.customDialog.findViewById(R.id.iv_dialog_cancel)).setImageResource(R.drawable.ic_close_round);
                    ((TextView)AppDialogs.customDialog.findViewById(R.id.tv_dialogTitle)).setText(R.string.error_blocked_by_vpn);
                    ((TextView)AppDialogs.customDialog.findViewById(R.id.tv_dialogMessage)).setText(R.string.error_message_blocked_by_vpn);

                    // The second title is hidden by default in the layout and is turned on here
                    // for this case.
                    TextView secTitle = AppDialogs.customDialog.findViewById(R.id.tv_second_dialogTitle);
                    secTitle.setVisibility(View.VISIBLE);
                    secTitle.setText(R.string.error_blocked_by_vpn);

                    // Exit button code 3 and Later button code 4 are the VPN-case codes of
                    // DialogClickListener.
                    AppDialogs.customDialog.findViewById(R.id.btn_exit_app).setOnClickListener(new DialogClickListener(this, 3));

                    TextView mBtnCalcel = AppDialogs.customDialog.findViewById(R.id.tv_btn_cancel);
                    mBtnCalcel.setText(R.string.later);
                    mBtnCalcel.setOnClickListener(new DialogClickListener(this, 4));

                    ((TextView) AppDialogs.customDialog.findViewById(R.id.tv_btn_skip)).setVisibility(View.GONE);
                    // Hiding the skip text and the cancel wrap leaves only the two actions set up
                    // above.
                    AppDialogs.customDialog.findViewById(R.id.btn_cancel_wrap).setVisibility(View.GONE);
                    // A transparent window background lets the layout's own shape show instead of
                    // the default dialog frame.
                    DialogStyler.setWindowBackground(AppDialogs.customDialog, android.R.color.transparent);
                    // The animation style is set on the window attributes before show(), so it
                    // already applies when the dialog opens.
                    AppDialogs.customDialog.getWindow().getAttributes().windowAnimations = R.style.AppTheme_Dialog_Animation;
                    AppDialogs.customDialog.show();
                    // The width is set after show() because the dialog window applies its own
                    // default size when it is shown, which would replace an earlier setLayout.
                    Window window = AppDialogs.customDialog.getWindow();
                    if(window != null) {
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    }
                }
                break;
            case "developer":
                if (!isFinishing()) {
                    if (AppDialogs.customDialog != null) {
                        AppDialogs.customDialog = null;
                    }
                    AppDialogs.customDialog = new Dialog(this);
                    AppDialogs.customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    AppDialogs.customDialog.setContentView(R.layout.dialog_app);
                    ((ImageView)AppDialogs.customDialog.findViewById(R.id.iv_dialog_cancel)).setImageResource(R.drawable.ic_close_round);
                    ((TextView)AppDialogs.customDialog.findViewById(R.id.tv_dialogTitle)).setText(R.string.error_blocked_by_developer);
                    ((TextView)AppDialogs.customDialog.findViewById(R.id.tv_dialogMessage)).setText(R.string.error_message_blocked_by_developer);

                    TextView secTitle = AppDialogs.customDialog.findViewById(R.id.tv_second_dialogTitle);
                    secTitle.setVisibility(View.VISIBLE);
                    secTitle.setText(R.string.error_blocked_by_developer);

                    // In the developer case, the exit button uses code 1 and the repurposed cancel
                    // button uses code 2 under a contact label.
                    AppDialogs.customDialog.findViewById(R.id.btn_exit_app).setOnClickListener(new DialogClickListener(this, 1));

                    TextView mContact = AppDialogs.customDialog.findViewById(R.id.tv_btn_cancel);
                    mContact.setText(R.string.contact_developer);
                    mContact.setOnClickListener(new DialogClickListener(this, 2));

                    ((TextView) AppDialogs.customDialog.findViewById(R.id.tv_btn_skip)).setVisibility(View.GONE);
                    AppDialogs.customDialog.findViewById(R.id.btn_cancel_wrap).setVisibility(View.GONE);

                    DialogStyler.setWindowBackground(AppDialogs.customDialog, android.R.color.transparent);
                    AppDialogs.customDialog.getWindow().getAttributes().windowAnimations = R.style.AppTheme_Dialog_Animation;
                    AppDialogs.customDialog.show();
                    Window window = AppDialogs.customDialog.getWindow();
                    if(window != null) {
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    }
                }
                break;
            case "maintenance":
                if (!isFinishing()) {
                    if (AppDialogs.customDialog != null) {
                        AppDialogs.customDialog = null;
                    }
                    AppDialogs.customDialog = new Dialog(this);
                    AppDialogs.customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    AppDialogs.customDialog.setContentView(R.layout.dialog_app);
                    ((ImageView)AppDialogs.customDialog.findViewById(R.id.iv_dialog_cancel)).setImageResource(R.drawable.ic_close_round);
                    ((TextView)AppDialogs.customDialog.findViewById(R.id.tv_dialogTitle)).setText(R.string.error_blocked_by_maintenance);
                    ((TextView)AppDialogs.customDialog.findViewById(R.id.tv_dialogMessage)).setText(R.string.error_message_blocked_by_maintenance);

                    TextView secTitle = AppDialogs.customDialog.findViewById(R.id.tv_second_dialogTitle);
                    secTitle.setVisibility(View.VISIBLE);
                    // Unlike the other cases, the second title here is the maintenance_mode string
                    // rather than the main title.
                    secTitle.setText(R.string.maintenance_mode);

                    // Maintenance uses DialogClickListener codes 5 (exit) and 6 (Later).
                    AppDialogs.customDialog.findViewById(R.id.btn_exit_app).setOnClickListener(new DialogClickListener(this, 5));

                    TextView mBtnCalcel = AppDialogs.customDialog.findViewById(R.id.tv_btn_cancel);
                    mBtnCalcel.setText(R.string.later);
                    mBtnCalcel.setOnClickListener(new DialogClickListener(this, 6));

                    ((TextView) AppDialogs.customDialog.findViewById(R.id.tv_btn_skip)).setVisibility(View.GONE);
                    AppDialogs.customDialog.findViewById(R.id.btn_cancel_wrap).setVisibility(View.GONE);
                    DialogStyler.setWindowBackground(AppDialogs.customDialog, android.R.color.transparent);
                    AppDialogs.customDialog.getWindow().getAttributes().windowAnimations = R.style.AppTheme_Dialog_Animation;
                    AppDialogs.customDialog.show();
                    Window window = AppDialogs.customDialog.getWindow();
                    if(window != null) {
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    }
                }
                break;
            case "upgrade":
                // The holder is built before the isFinishing check, so it is created even when no
                // dialog is shown. Continue and Later act through it rather than through the
                // activity.
                DialogHolder holder = new DialogHolder(this, 25);
                if (!isFinishing()) {
                    if (AppDialogs.customDialog != null) {
                        AppDialogs.customDialog = null;
                    }
                    AppDialogs.customDialog = new Dialog(this);
                    AppDialogs.customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    AppDialogs.customDialog.setContentView(R.layout.dialog_app);
                    ((ImageView)AppDialogs.customDialog.findViewById(R.id.iv_dialog_cancel)).setImageResource(R.drawable.ic_close_round);
                    ((TextView)AppDialogs.customDialog.findViewById(R.id.tv_dialogTitle)).setText(R.string.upgrade_available);
                    ((TextView)AppDialogs.customDialog.findViewById(R.id.tv_dialogMessage)).setText(R.string.upgrade_message);

                    TextView secTitle = AppDialogs.customDialog.findViewById(R.id.tv_second_dialogTitle);
                    secTitle.setVisibility(View.VISIBLE);
                    secTitle.setText(R.string.upgrade_available);

                    ((TextView) AppDialogs.customDialog.findViewById(R.id.btn_exit_app)).setText(R.string.continue_text);
                    AppDialogs.customDialog.findViewById(R.id.btn_exit_app).setOnClickListener(new DialogOpenListener(holder, 0));

                    TextView mBtnLater = AppDialogs.customDialog.findViewById(R.id.tv_btn_cancel);
                    mBtnLater.setText(R.string.later);
                    mBtnLater.setOnClickListener(new DialogOpenListener(holder, 1));

                    // Only in the upgrade case does the skip button stay visible. It goes through
                    // DialogClickListener code 0 on the activity, and the cancel wrap is not
                    // hidden.
                    TextView mBtnSkip = AppDialogs.customDialog.findViewById(R.id.tv_btn_skip);
                    mBtnSkip.setText(R.string.skip_version);
                    mBtnSkip.setOnClickListener(new DialogClickListener(this, 0));

                    DialogStyler.setWindowBackground(AppDialogs.customDialog, android.R.color.transparent);
                    AppDialogs.customDialog.getWindow().getAttributes().windowAnimations = R.style.AppTheme_Dialog_Animation;
                    AppDialogs.customDialog.show();
                    Window window = AppDialogs.customDialog.getWindow();
                    if(window != null) {
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    }
                }
                break;
            default:
                // No dialog is shown; the login-type routing runs straight away.
                afterDialogDismissed();
                break;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event is handled, so a single Back press finishes the screen once and
        // does not act again on key-up.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back closes this screen and consumes the event. Every other key goes to the
                // default handling.
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static helper that takes the activity as a parameter. It starts SelectPlayerActivity and
     * then finishes that activity so it does not stay on the back stack.
     */
    public static void startPlayerSelect(DialogActivity activity) {
        Intent i = new Intent(activity, SelectPlayerActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing SelectPlayerActivity in the task and removes
        // any activities above it.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The "from" extra is always an empty string here.
        i.putExtra("from", "");
        activity.startActivity(i);
        activity.finish();
    }
}
