/*
 * Landscape sign-in screen where the user enters a code rather than full credentials. onCreate
 * configures the window and keeps the ProgressDialog, RelayHelper and AppPrefs in public fields
 * for its listeners. It wires the submit, playlist and code buttons to SignInCodeClickListener
 * instances indexed 0 to 2, each receiving this activity. The code button's visibility follows the
 * "is_oven" preference check, TV boxes get initial focus on the code field, and back presses go to
 * a BackPressCallback registered on the dispatcher.
 */
package lantevik.welmetro.activity;

import app.prefs.AppPrefs;

import androidx.core.view.ViewCompat;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.activity.p_2;
import app.welmetro.listeners.BackPressCallback;
import androidx.nemosofts.BaseActivity;
import androidx.lantevik.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;

import app.lifecycle.WindowUtils;
import app.storage.RelayHelper;
import app.welmetro.listeners.DispatchCallback;
import app.welmetro.listeners.DialogStyler;
import app.welmetro.listeners.SignInCodeClickListener;
import lantevik.welmetro.R;
import app.util.AppUtils;

public class SignInCodeActivity extends BaseActivity {

    /**
     * The only input on this screen; listeners read the entered code through this public field.
     */
    public EditText codeField;
    public ProgressDialog progressDialog;

    public AppPrefs prefs;
    /**
     * Created before the listeners are attached, so it is set by the time any button can be
     * clicked.
     */
    public RelayHelper codeRepository;

    public static final int initialIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in_code;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        p_2.a(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.bg_container), new DispatchCallback(5));
        WindowUtils.setupWindow(this);
        WindowUtils.applyRtlLayout(this);
        WindowUtils.applySecureFlag(this);
        WindowUtils.keepScreenOn(this);

        findViewById(R.id.bg_container).setBackgroundResource(AppUtils.getBackgroundResource(this));

        progressDialog = new ProgressDialog(this);

        codeRepository = new RelayHelper(this);

        prefs = new AppPrefs(this, 18);

        codeField = findViewById(R.id.code);
        // The three buttons share one listener class and are told apart by index 0, 1 or 2.
        findViewById(R.id.connect_btn_submit).setOnClickListener(new SignInCodeClickListener(this, 0));
        findViewById(R.id.btn_playlist).setOnClickListener(new SignInCodeClickListener(this, 1));
        findViewById(R.id.btn_code).setOnClickListener(new SignInCodeClickListener(this, 2));

        // Same "is_oven" check as the credential sign-in screen, so both screens show or hide the
        // code button alike.
        findViewById(R.id.btn_code).setVisibility(DialogStyler.prefEquals((SharedPreferences) prefs.preferences, "is_oven", false, Boolean.TRUE) ? View.VISIBLE : View.GONE);
        // Focusing the field on TV boxes gives remote navigation a starting point, since no touch
        // is available.
        if(DeviceUtils.isTvBox(this)){
            codeField.requestFocus();
        }

        // back press handling
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 12));
    }
}
