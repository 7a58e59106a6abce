/*
 * Form screen, locked to landscape, for entering a stream name and URL, with cancel and add
 * buttons whose clicks go to AddSingleURLClickListener instances. onCreate creates a
 * ProgressDialog, AppPrefs and a StreamDatabase, and onDestroy closes that database.
 * updateViewState is the static hook for reporting the outcome of an add. On failure it swaps the
 * in-progress layout for the result layout at once; on success it schedules a SingleStreamRunnable
 * 400 ms later on the main looper. The Back key opens an exit dialog instead of finishing
 * directly.
 */
package lantevik.welmetro.activity;

import app.prefs.AppPrefs;

import androidx.core.view.ViewCompat;
import views.ViewTagStore;

import app.welmetro.listeners.WindowInsetsPaddingListener;

import app.lifecycle.WindowUtils;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.activity.EdgeToEdge;
import app.welmetro.listeners.BackPressCallback;
import androidx.nemosofts.BaseActivity;
import androidx.lantevik.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;

import app.welmetro.listeners.AddSingleURLClickListener;
import app.welmetro.listeners.SingleStreamRunnable;

import java.util.WeakHashMap;

import app.dialog.AppDialogs;

import app.storage.StreamDatabase;

import lantevik.welmetro.R;

import app.util.AppUtils;

public class AddSingleURLActivity extends BaseActivity {

    public static final int DEFAULT_STATE;

    public ProgressDialog progressDialog;
    public StreamDatabase urlDatabase;
    public AppPrefs preferences;

    public EditText nameInputLayout;
    public EditText urlInputLayout;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_add_single_url;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        // reads the shared view map before the insets listener is installed
        WeakHashMap viewMap = ViewTagStore.viewMap;
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rv_container), new WindowInsetsPaddingListener( 24));
        WindowUtils.applySecureFlag(this);
        WindowUtils.setupWindow(this);
        WindowUtils.applyRtlLayout(this);
        // Input mode setup is applied here because this screen holds editable text fields; the
        // listing screens skip this step.
        WindowUtils.setupInputMode(this);
        findViewById(R.id.rv_container).setBackgroundResource(AppUtils.getBackgroundResource(this));

        progressDialog = new ProgressDialog(AddSingleURLActivity.this);
        preferences = new AppPrefs(this, 18);
        urlDatabase = new StreamDatabase(AddSingleURLActivity.this);

        nameInputLayout = findViewById(R.id.edt_add_single_url_name);
        urlInputLayout = findViewById(R.id.edt_add_single_url_link);

        // Both buttons use the same listener class and get this activity, so the int argument is
        // the only thing telling the two click handlers apart.
        findViewById(R.id.btn_add_single_url_cancel).setOnClickListener(new AddSingleURLClickListener(this, 0));
        findViewById(R.id.btn_add_single_url).setOnClickListener(new AddSingleURLClickListener(this, 1));

        // On TV boxes the add button cannot take focus in touch mode, and focus starts in the name
        // field, so the remote begins on the first input.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.btn_add_single_url).setFocusableInTouchMode(false);
            nameInputLayout.requestFocus();
        }

        BackPressCallback callback = new BackPressCallback( this,3);
        getOnBackPressedDispatcher().addCallback(this, callback);
    }
    /**
     * Static and taking the activity, so code holding only a reference can report a result. The
     * failure branch changes views directly, so under Android's view threading rule it must run on
     * the UI thread.
     */
    public static void updateViewState(AddSingleURLActivity activity, boolean isSuccess) {
        if (!isSuccess) {
            activity.findViewById(R.id.layout_adding_single_url).setVisibility(View.GONE);
            activity.findViewById(R.id.layout_adding_result).setVisibility(View.VISIBLE);
        } else {
            // Success changes no views here. The runnable is posted to a main-looper Handler and
            // runs 400 ms later, so this branch works from any thread.
            new Handler(Looper.getMainLooper()).postDelayed(new SingleStreamRunnable(activity, 0), 400);
        }
    }

    @Override
    public final void onDestroy() {
        // Exceptions from closing the database are swallowed so that super.onDestroy still runs.
        try {
            urlDatabase.close();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back on key-down is intercepted, to show the exit dialog; everything else goes to
        // the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                AppDialogs.showExitDialog(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
