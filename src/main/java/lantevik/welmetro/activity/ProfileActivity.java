/*
 * Shows the signed-in account's details in a landscape screen, read once in onCreate from the
 * saved session preferences. It fills in the username, connection usage, expiry date, server URL
 * and server message. It then shows either the active badge or the raw status text. The on-screen
 * back arrow is hidden on TV boxes, where the remote's back key, handled in onKeyDown, closes the
 * screen instead.
 */
package lantevik.welmetro.activity;

import app.prefs.AppPrefs;

import actions.SettingsClickListener;

import androidx.core.view.ViewCompat;
import S.S_2;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.p_2;
import androidx.annotation.NonNull;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.FormatUtils;

import app.welmetro.listeners.WindowInsetsPaddingListener;

import java.util.WeakHashMap;

import app.util.AppUtils;
import app.lifecycle.WindowUtils;
import lantevik.welmetro.R;

public class ProfileActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;
    public AppPrefs sessionStore;
    public TextView usernameView, connectionsView, expiryView, serverView,
            messageView, activeStatusView, inactiveStatusView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        p_2.a(this);
        WeakHashMap viewMap = S_2.a;
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main),
                new WindowInsetsPaddingListener(20)
        );
        WindowUtils.setupWindow(this);
        WindowUtils.applyRtlLayout(this);
        WindowUtils.applySecureFlag(this);
        // Same store, with argument 18, that the home screen opens, so values saved at login are
        // visible here.
        sessionStore = new AppPrefs(this, 18);

        findViewById(R.id.main).setBackgroundResource(AppUtils.getBackgroundResource(this));

        // The back arrow is wired before the TV check, so on a TV box it stays attached but is
        // hidden.
        findViewById(R.id.iv_back).setOnClickListener(new SettingsClickListener(this,22));
        if (DeviceUtils.isTvBox(this)){
            findViewById(R.id.iv_back).setVisibility(View.GONE);
        }

        usernameView = findViewById(R.id.tv_username);
        connectionsView = findViewById(R.id.tv_all_connections);
        expiryView = findViewById(R.id.tv_expiry);
        serverView = findViewById(R.id.tv_server);
        messageView = findViewById(R.id.tv_message);
        activeStatusView = findViewById(R.id.tv_active_status);
        inactiveStatusView = findViewById(R.id.tv_inactive_status);

        usernameView.setText(sessionStore.getUsername());

        // Joins current and maximum connections, for example "2" and "5" give "2 / 5"; keys that
        // are missing read as "", giving " / ".
        String allConnections = ((SharedPreferences) sessionStore.preferences).getString("active_cons", "") +
                " / " +
                ((SharedPreferences) sessionStore.preferences).getString("max_connections", "");
        connectionsView.setText(allConnections);

        // A missing expiry is passed on as "0", together with a long month name, padded day and
        // four-digit year pattern.
        String exp_date = ((SharedPreferences) sessionStore.preferences).getString("exp_date", "0");
        String formattedDate = FormatUtils.convertIntToDate(exp_date,"MMMM dd, yyyy");
        expiryView.setText(formattedDate);

        serverView.setText(sessionStore.getServerUrl());
        messageView.setText(((SharedPreferences)sessionStore.preferences).getString("message", ""));

        // The match is exact and case-sensitive, so only the value "Active" shows the active
        // badge. Any other value, including an empty one, shows the inactive view with that raw
        // text.
        if(((SharedPreferences) sessionStore.preferences).getString("status", "").equals("Active")){
            activeStatusView.setVisibility(View.VISIBLE);
            inactiveStatusView.setVisibility(View.GONE);
        }else {
            activeStatusView.setVisibility(View.GONE);
            inactiveStatusView.setVisibility(View.VISIBLE);
            inactiveStatusView.setText(((SharedPreferences) sessionStore.preferences).getString("status", ""));
        }

    }

    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN) {
            // Back on key down finishes this screen and returns to whatever started it; Home opens
            // the app's home through AppUtils. Both consume the event.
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
