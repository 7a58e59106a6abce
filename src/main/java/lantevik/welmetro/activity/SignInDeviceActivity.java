/*
 * Shows this device's ID in a fixed-landscape, full-screen activity and loads the accounts tied to
 * that ID. onCreate sets up the window, helpers and views, then branches on connectivity. When
 * offline it shows a toast and goes straight to the empty state. When online it runs a
 * DataLoaderTask with a "get_device_user" request carrying the device ID, and hands the response
 * to an ImageLoadCallback built around this activity. updateListVisibility reads items,
 * recyclerView, progressBar and emptyContainer, so it must only run after onCreate has assigned
 * them.
 */
package lantevik.welmetro.activity;

import app.prefs.AppPrefs;

import androidx.recyclerview.widget.DefaultItemAnimator;

import androidx.core.view.ViewCompat;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.p_2;
import app.welmetro.listeners.BackPressCallback;
import androidx.nemosofts.BaseActivity;
import androidx.lantevik.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.ImageLoadCallback;

import app.welmetro.listeners.DataLoaderTask;
import app.welmetro.listeners.SignInDeviceClickListener;
import app.welmetro.listeners.DispatchCallback;
import app.welmetro.listeners.DialogStyler;

import java.util.ArrayList;

import app.lifecycle.WindowUtils;
import lantevik.welmetro.R;

import app.util.AppUtils;

import app.storage.RelayHelper;

public class SignInDeviceActivity extends BaseActivity {

    /**
     * Holds "N/A" until onCreate replaces it with DeviceUtils.getDeviceID. The same value is shown
     * in tv_id and sent as the last request argument.
     */
    public String deviceId = "N/A";
    public FrameLayout emptyContainer;
    public ProgressBar progressBar;
    public RelayHelper apiClient;
    public ProgressDialog progressDialog;
    public AppPrefs prefManager;

    public RecyclerView recyclerView;
    /**
     * Raw list with no element type. Nothing in this file adds to it; updateListVisibility only
     * checks whether it is empty.
     */
    public ArrayList items;
    /** The same list, under the name that the account click reads. */
    public ArrayList deviceList;

    @Override
    public final int getLayoutId() {
        return R.layout.a1_activity_sign_in_device;
    }

    /**
     * Chooses between the list and an error view by whether items is empty. In both cases the
     * spinner is hidden. The empty branch leaves the RecyclerView's own visibility as it was.
     */
    public final void updateListVisibility() {
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Clears the container first so that calling this again does not stack a second error
            // layout on the first.
            emptyContainer.removeAllViews();

            LayoutInflater inflater = (LayoutInflater) getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
            );
            // Inflated without a parent and then attached by addView below.
            View logoInflater = inflater.inflate(R.layout.b2_app_error_layout, null);
            View btnRestartError = logoInflater.findViewById(R.id.btn_refresh);
            // The refresh button is hidden, so this error view offers no retry.
            btnRestartError.setVisibility(View.GONE);
            emptyContainer.addView(logoInflater);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is pinned to landscape through the constant declared at the end of the
        // class.
        setRequestedOrientation(landscapeOrientation);
        p_2.a(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.frame_layout), new DispatchCallback(6));

        WindowUtils.setupFullScreen(this);
        WindowUtils.keepScreenOn(this);
        WindowUtils.setupWindow(this);
        WindowUtils.applyRtlLayout(this);

        findViewById(R.id.frame_layout).setBackgroundResource(AppUtils.getBackgroundResource(this));

        progressDialog = new ProgressDialog(this);
        deviceId = DeviceUtils.getDeviceID(this);
        ((TextView) findViewById(R.id.tv_id)).setText("ID - "+deviceId);

        apiClient = new RelayHelper(this);
        prefManager = new AppPrefs(this, 18);
        // Both fields refer to one list object, so anything added through deviceList is what
        // updateListVisibility sees through items.
        items = deviceList = new ArrayList<>();

        emptyContainer = findViewById(R.id.error_container);
        progressBar = findViewById(R.id.progress_bar);

        findViewById(R.id.img_add).setOnClickListener(new SignInDeviceClickListener(this, 0));
        findViewById(R.id.img_bot).setOnClickListener(new SignInDeviceClickListener(this, 1));
        // img_bot stays visible only when DialogStyler.prefEquals reports a match for the
        // "is_oven" preference against Boolean.TRUE; otherwise it is GONE.
        findViewById(R.id.img_bot).setVisibility(DialogStyler.prefEquals(
                (SharedPreferences) prefManager.sharedPreferences, "is_oven", false, Boolean.TRUE
        ) ? View.VISIBLE : View.GONE);

        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);

        if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this, getString(R.string.connect_internet), 0);
            updateListVisibility();
        } else {
            // The request takes four string arguments left blank here and the device ID last.
            new DataLoaderTask(new ImageLoadCallback(this, 20), apiClient.buildApiRequest(
                    "get_device_user", "", "", "", deviceId
            )).execute();
        }

        // Registered last, after the views and the load request are set up.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this,13));
    }

    public final static int landscapeOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
}
