/*
 * Runs a fixed-landscape home screen that shows stored stream entries in a two-column grid.
 * onCreate opens a StreamDatabase and starts LoadTask to fill items. It also wires four click
 * listeners, picks a network icon and schedules a SwitchRunnable on the main thread. On devices
 * that are not TV boxes, it shows an InputCallback and requests ads according to AppConfig flags.
 * The back key opens the exit dialog. onResume rebuilds the activity once whenever
 * AppConfig.restartRequired is set, and onDestroy closes the database opened in onCreate.
 */
package lantevik.welmetro.activity;

import R1.b_2;
import androidx.recyclerview.widget.DefaultItemAnimator;

import androidx.core.view.ViewCompat;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.p_2;
import app.welmetro.listeners.BackPressCallback;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.tasks.SwitchRunnable;

import app.welmetro.listeners.DispatchCallback;
import app.welmetro.listeners.SingleStreamClickListener;
import app.welmetro.listeners.LoadTask;

import java.util.ArrayList;

import app.config.AppConfig;

import app.dialog.AppDialogs;

import app.dispatch.InputCallback;

import ads.InterstitialLoadCallback;
import ads.RewardedLoadCallback;

import lantevik.welmetro.R;

import permission.PermissionCallback;
import permission.PermissionManager;

import app.lifecycle.WindowUtils;
import app.util.AppUtils;

import app.storage.StreamDatabase;

public class SingleStreamActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public ArrayList items;
    /**
     * Opened in onCreate and closed in onDestroy; its lifetime matches the activity's.
     */
    public StreamDatabase database;
    public FrameLayout emptyContainer;

    @Override
    public final int getLayoutId() {
        return R.layout.a1_activity_single_stream;
    }

    /**
     * A non-empty list is shown and the error container hidden. An empty list is hidden and
     * replaced by the error layout, with its refresh button removed.
     */
    public final void updateListVisibility() {
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            // Because the list is about to be hidden, on a TV box focus moves to ll_5 so the
            // remote still has a visible control to act on.
            if (DeviceUtils.isTvBox(this)) {
                findViewById(R.id.ll_5).requestFocus();
            }
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Cleared first so repeated calls show a single error layout.
            emptyContainer.removeAllViews();

            LayoutInflater inflater = (LayoutInflater) getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
            );
            View logoInflater = inflater.inflate(R.layout.b2_app_error_layout, null);
            View btnRestartError = logoInflater.findViewById(R.id.btn_refresh);
            btnRestartError.setVisibility(View.GONE);
            emptyContainer.addView(logoInflater);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(landscapeOrientation);
        p_2.a(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.frame_layout), new DispatchCallback(7));

        WindowUtils.setupFullScreen(this);
        WindowUtils.keepScreenOn(this);
        WindowUtils.setupWindow(this);

        getOnBackPressedDispatcher().addCallback(this,new BackPressCallback(this,14));

        findViewById(R.id.frame_layout).setBackgroundResource(AppUtils.getBackgroundResource(this));

        database = new StreamDatabase(this);
        items = new ArrayList<>();

        emptyContainer = findViewById(R.id.error_container);

        recyclerView = findViewById(R.id.rv_list);
        // Two columns, so for example five entries fill three rows, with the last row holding one.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanCount(2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Started only after items and recyclerView exist, since the task is built around this
        // activity.
        new LoadTask(this, 8).execute();

        findViewById(R.id.ll_1).setOnClickListener(new SingleStreamClickListener(this, 0));
        findViewById(R.id.ll_2).setOnClickListener(new SingleStreamClickListener(this, 1));
        findViewById(R.id.ll_3).setOnClickListener(new SingleStreamClickListener(this, 2));
        findViewById(R.id.ll_5).setOnClickListener(new SingleStreamClickListener(this, 3));

        ImageView back = findViewById(R.id.img_net);
        if (!NetworkUtils.isConnected(this)) {
            back.setImageResource(R.drawable.ic_menu_wifi_signal_not_connected);
        }
        if (NetworkUtils.isConnectedMobile(this)) {
            back.setImageResource(R.drawable.ic_menu_wifi_signal_mobile);
        } else if (NetworkUtils.isConnectedWifi(this)) {
            back.setImageResource(R.drawable.ic_menu_wifi_signal);
        } else if (NetworkUtils.isConnectedEthernet(this)) {
            back.setImageResource(R.drawable.ic_menu_wifi_ethernet);
        }

        // run code after 600 milliseconds
        new Handler(Looper.getMainLooper()).postDelayed(new SwitchRunnable(this, 25), 600);

        // On TV boxes, neither the InputCallback nor any ad request runs.
        if (!DeviceUtils.isTvBox(this)) {
            new InputCallback(this).show();

            // check ads setting
            if (Boolean.TRUE.equals(AppConfig.rewardedEnabled || AppConfig.bannerEnabled
                    || AppConfig.nativeEnabled || AppConfig.openEnabled || AppConfig.exitEnabled)) {
                // A rewarded ad is requested when any one of the five flags is true. Its request
                // carries no extra bundle.
                Context appContext = getApplicationContext();
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedAd.load(appContext, AppConfig.rewardedAdId, adRequest, new RewardedLoadCallback());
            }

            if (Boolean.TRUE.equals(AppConfig.interstitialEnabled)) {
                Context appContext = getApplicationContext();
                // This extras bundle is attached as AdMob network extras to the interstitial
                // request only.
                Bundle extras = b_2.g("npa", "1");
                AdRequest adReq = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                InterstitialAd.load(appContext, AppConfig.interstitialAdId, adReq, new InterstitialLoadCallback());
            }
        }

        // Runs on every device type, after the ad setup.
        PermissionManager.getInstance().requestPermission(false, new PermissionCallback());
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key presses are consumed to show the exit dialog instead of closing the screen;
        // every other key goes to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            AppDialogs.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        // The flag is cleared before recreate(); otherwise the recreated activity would find it
        // still set in its own onResume and rebuild again without end.
        if (Boolean.TRUE.equals(AppConfig.restartRequired)) {
            AppConfig.restartRequired = false;
            recreate();
        }
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        // Wrapped so that an exception from close cannot stop super.onDestroy from running.
        try {
            database.close();
        } catch (Exception e) {
            // a failed close is ignored
        }
        super.onDestroy();
    }

    public final static int landscapeOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
}
