/*
 * Manages a trial account named after this device, in a fixed-landscape, full-screen activity.
 * onCreate builds the trial username from the device ID and shows it. If online, it sends a
 * "get_trial" request through SeriesSearchTask and passes the reply to a TrialResponseCallback
 * built around this activity. requestTrialAccount sends "add_trial" for the same username through
 * DataLoaderTask. It depends on apiClient and trialUsername, so it must run only after onCreate.
 * The trial label, username, password and details views are looked up here for the callbacks to
 * fill.
 */
package lantevik.welmetro.activity;

import app.prefs.AppPrefs;

import androidx.core.view.ViewCompat;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.p_2;
import androidx.nemosofts.BaseActivity;
import androidx.lantevik.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import callback.ImageLoadCallback;

import app.welmetro.listeners.DispatchCallback;
import app.welmetro.listeners.TrialAccountClickListener;
import listeners.TrialResponseCallback;

import app.welmetro.listeners.DataLoaderTask;
import app.iptv.task.SeriesSearchTask;

import app.lifecycle.WindowUtils;
import lantevik.welmetro.R;

import app.util.AppUtils;

import app.storage.StreamDatabase;
import app.storage.RelayHelper;

public class TrialAccountActivity extends BaseActivity {

    public RelayHelper apiClient;
    public StreamDatabase database;
    public ProgressDialog progressDialog;
    public AppPrefs prefs;
    /**
     * Stays "N/A" until onCreate builds the real name. Both the "get_trial" and "add_trial"
     * requests send it as their first argument.
     */
    public String trialUsername = "N/A";
    public TextView trialLabel, usernameView, passwordView;
    public LinearLayout detailsContainer;

    @Override
    public final int getLayoutId() {
        return R.layout.a1_activity_trial_account;
    }

    /**
     * When offline, it shows a short toast and returns without a request. When online, it sends
     * "add_trial" with the username first and three blank arguments.
     */
    public final void requestTrialAccount() {
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, getString(R.string.connect_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        new DataLoaderTask(new ImageLoadCallback(this, 21),
                apiClient.buildApiRequest("add_trial", trialUsername, "", "", "")
        ).execute();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(landscapeOrientation);
        p_2.a(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.frame_layout), new DispatchCallback(8));

        WindowUtils.setupFullScreen(this);
        WindowUtils.keepScreenOn(this);
        WindowUtils.setupWindow(this);
        WindowUtils.applyRtlLayout(this);

        findViewById(R.id.frame_layout).setBackgroundResource(AppUtils.getBackgroundResource(this));

        progressDialog = new ProgressDialog(this);
        apiClient = new RelayHelper(this);
        prefs = new AppPrefs(this, 18);
        database = new StreamDatabase(this);

        findViewById(R.id.img_generate).setOnClickListener(new TrialAccountClickListener(this, 1));

        // The prefix is joined to the upper-cased device ID; an ID of "ab12" gives "WIXOSAB12".
        // toUpperCase here uses the default locale.
        trialUsername = "WIXOS" + DeviceUtils.getDeviceID(this).toUpperCase();
        ((TextView) findViewById(R.id.ed_get_username)).setText(trialUsername);

        trialLabel = findViewById(R.id.trial_label);
        usernameView = findViewById(R.id.trial_username);
        detailsContainer = findViewById(R.id.ll_details);
        passwordView = findViewById(R.id.trial_password);

        // When offline, only a toast is shown. No lookup runs, and nothing in this file retries it
        // later.
        if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this, getString(R.string.connect_internet), 0);
        } else {
            new SeriesSearchTask(new TrialResponseCallback(this, 0), apiClient.buildApiRequest(
                    "get_trial", trialUsername, "", "", ""
            )).execute();
        }
    }

    public final static int landscapeOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
}
