/*
 * Shows an about screen, locked to landscape, that fills six text views. Five of them come from
 * string entries in AppPrefs' preferences, and the sixth is a fixed version label. onCreate sets
 * up the window, a back button and a back-press callback, then reads the stored values once;
 * nothing reads them again later. On TV boxes the on-screen back button is hidden, and hardware
 * keys go through onKeyDown instead.
 */
package lantevik.welmetro.activity;

import app.prefs.AppPrefs;

import actions.SettingsClickListener;

import androidx.core.view.ViewCompat;
import views.ViewTagStore;

import app.welmetro.listeners.WindowInsetsPaddingListener;

import app.lifecycle.WindowUtils;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import app.welmetro.listeners.BackPressCallback;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;

import java.util.WeakHashMap;

import lantevik.welmetro.R;

import app.util.AppUtils;

public class AboutUsActivity extends BaseActivity {

    public static final int DEFAULT_STATE;

    public AppPrefs appPrefs;
    public TextView mTextViewAuthor, mTextViewEmail, mTextViewWebsite, mTextViewContact, mTextViewDesc, mTextViewVersion;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Landscape is forced before any view work, which is why the method carries the
        // source-locked orientation lint suppression.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        // reads the shared view map before the insets listener is installed
        WeakHashMap viewMap = ViewTagStore.viewMap;
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rv_container), new WindowInsetsPaddingListener( 22));
        WindowUtils.setupWindow(this);
        WindowUtils.applyRtlLayout(this);
        WindowUtils.applySecureFlag(this);
        // The container background is chosen by AppUtils from this context rather than fixed in
        // the layout.
        findViewById(R.id.rv_container).setBackgroundResource(AppUtils.getBackgroundResource(this));
        findViewById(R.id.ib_go_to_back).setOnClickListener(new SettingsClickListener(this, 11));
        // With the on-screen back button gone on TV boxes, leaving the screen depends on the
        // remote's Back key, handled in onKeyDown.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.ib_go_to_back).setVisibility(View.GONE);
        }
        appPrefs = new AppPrefs(this, 18);
        mTextViewAuthor = findViewById(R.id.tv_about_us_author);
        mTextViewEmail = findViewById(R.id.tv_about_us_email);
        mTextViewWebsite = findViewById(R.id.tv_about_us_website);
        mTextViewContact = findViewById(R.id.tv_about_us_contact);
        mTextViewDesc = findViewById(R.id.tv_about_us_desc);
        mTextViewVersion = findViewById(R.id.tv_about_us_version);

        // Each preference read is cast to SharedPreferences. A missing key yields the "" default,
        // so TextUtils.isEmpty maps both absent and empty values to "N/A"; for example, an unset
        // app_author shows N/A.
        String author = ((SharedPreferences) appPrefs.preferences).getString("app_author", "");
        mTextViewAuthor.setText(TextUtils.isEmpty(author) ? "N/A" : author);
        String email = ((SharedPreferences) appPrefs.preferences).getString("app_email", "");
        mTextViewEmail.setText(TextUtils.isEmpty(email) ? "N/A" : email);
        String website = ((SharedPreferences) appPrefs.preferences).getString("app_website", "");
        mTextViewWebsite.setText(TextUtils.isEmpty(website) ? "N/A" : website);
        String contact = ((SharedPreferences) appPrefs.preferences).getString("app_contact", "");
        mTextViewContact.setText(TextUtils.isEmpty(contact) ? "N/A" : contact);
        String description = ((SharedPreferences) appPrefs.preferences).getString("app_description", "");
        mTextViewDesc.setText(TextUtils.isEmpty(description) ? "N/A" : description);

        // The version label is a literal, not read from preferences or package info, so it changes
        // only when this line does.
        mTextViewVersion.setText("5.0.0");

        // Registering with this activity as lifecycle owner ties the callback to the activity's
        // lifecycle, so it stops receiving back events once the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 1));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events are consumed: Back finishes the activity and Home goes through
        // AppUtils.openHome. Key-up events and every other key fall through to the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.openHome(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
