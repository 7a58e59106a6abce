/*
 * Reads the sign-in details from the starting intent, creates the helpers it needs, and starts a
 * login task straight from onCreate. Everything after the start happens in that task and its
 * Request, not in this class. The dialog, preferences, database and store are public fields. They
 * are all set before the task starts, so they are ready for whatever reads them once it runs.
 */
package lantevik.welmetro.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.lantevik.material.ProgressDialog;
import androidx.nemosofts.BaseActivity;

import androidx.core.view.ViewCompat;
import app.iptv.IptvStore;
import app.iptv.task.LoginTask;
import app.net.http2.Request;
import app.prefs.AppPrefs;
import app.storage.StreamDatabase;
import app.util.AppUtils;
import app.welmetro.listeners.WindowInsetsPaddingListener;
import lantevik.welmetro.R;

/**
 * Signs in to an account handed over in the intent (extras "login_type" xtream or stream,
 * "account_name", "user_name", "password", "server_url"): logs in to the panel and, on success,
 * stores the account and opens the home screen (Request kind 4).
 */
public class GetActivity extends BaseActivity {

    public ProgressDialog progressDialog;
    public AppPrefs prefs;
    public StreamDatabase database;
    /** The stored catalogue, emptied before the new account loads its own. */
    public IptvStore loader;

    @Override
    public int getLayoutId() {
        return R.layout.activity_get;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.frame_layout), new WindowInsetsPaddingListener(11));
        findViewById(R.id.frame_layout).setBackgroundResource(AppUtils.getBackgroundResource(this));

        // All four helpers are created before the login task starts, because the Request built
        // below is handed this activity.
        progressDialog = new ProgressDialog(this);
        prefs = new AppPrefs(this, 18);
        database = new StreamDatabase(this);
        loader = new IptvStore(this, 6);

        Intent intent = getIntent();
        // Username, password and server URL are read into locals because each is used twice: once
        // in the Request, and again for the task's URL and login form.
        String userName = intent.getStringExtra("user_name");
        String password = intent.getStringExtra("password");
        String serverUrl = intent.getStringExtra("server_url");
        // The Request carries the login type, account name and credentials. The task gets the
        // server URL separately, plus a form built from only the username and password. A missing
        // extra arrives as null and is passed on unchanged.
        new LoginTask(new Request(this, intent.getStringExtra("login_type"), intent.getStringExtra("account_name"),
                userName, password, serverUrl), serverUrl, AppUtils.buildLoginForm(userName, password)).execute();
    }
}
