/*
 * Shows a landscape two-column grid of local items, gated on a media or storage read permission
 * that depends on the Android version. The constructor registers a permission launcher and an
 * activity-result launcher. onCreate wires the two buttons, a back callback and a task delayed by
 * 600 ms. On devices that are not TV boxes it also shows an input callback and preloads ads as
 * enabled in AppConfig. It then calls checkPermission and starts a LoadTask at once only when
 * access is already granted; otherwise the system permission request goes out and its result goes
 * to LocalStoragePermissionCallback. setEmpty switches the screen between the grid and an empty
 * view based on itemList.
 */
package lantevik.welmetro.activity;

import app.ui.MultiTypeAdapter;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.DefaultItemAnimator;

import androidx.core.view.ViewCompat;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.p_2;
import app.welmetro.listeners.BackPressCallback;
import androidx.nemosofts.BaseActivity;
import androidx.lantevik.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.ImageLoadCallback;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;


import app.tasks.SwitchRunnable;

import app.welmetro.listeners.LocalStorageClickListener;
import app.welmetro.listeners.LocalStoragePermissionCallback;
import app.welmetro.listeners.LoadTask;
import app.welmetro.listeners.WindowInsetsPaddingListener;

import java.util.ArrayList;

import app.dialog.AppDialogs;

import app.util.AppUtils;

import app.dispatch.InputCallback;

import ads.InterstitialLoadCallback;
import ads.RewardedLoadCallback;

import permission.PermissionCallback;
import permission.PermissionManager;

import app.config.AppConfig;

import app.lifecycle.WindowUtils;

import lantevik.welmetro.R;

public class LocalStorageActivity extends BaseActivity {

    /**
     * Items shown in the grid. setEmpty decides visibility from whether this list is empty.
     */
    public ArrayList itemList;
    public MultiTypeAdapter storageAdapter;
    public ProgressDialog progressDialog;
    public FrameLayout emptyContainer;
    public RecyclerView fileRecycler;
    /**
     * Takes the permission name chosen by checkPermission and delivers the user's answer to
     * LocalStoragePermissionCallback.
     */
    public final ActivityResultLauncher<String> permissionLauncher;
    public final ActivityResultLauncher<Intent> settingsLauncher;
    public static final int UNSET_INDEX = 0;

    /**
     * Both launchers are registered in the constructor, because registration must happen before
     * the activity reaches STARTED.
     */
    public LocalStorageActivity(){
        this.permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new LocalStoragePermissionCallback(this));
        this.settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ImageLoadCallback(this, 15));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_local_storage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        p_2.a(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_list_layout), new WindowInsetsPaddingListener(13));

        WindowUtils.setupWindow(this);
        WindowUtils.applySecureFlag(this);
        WindowUtils.applyRtlLayout(this);

        findViewById(R.id.root_list_layout).setBackgroundResource(AppUtils.getBackgroundResource(this));

        this.progressDialog = new ProgressDialog(this);
        this.itemList = new ArrayList<>();

        findViewById(R.id.btn_select_video).setOnClickListener(new LocalStorageClickListener(this, 0));

        findViewById(R.id.btn_storage).setOnClickListener(new LocalStorageClickListener(this, 1));

        this.emptyContainer = findViewById(R.id.empty_container);
        this.fileRecycler = findViewById(R.id.grid_recycler_list);
        // The span is 2 both in the constructor call and in setSpanCount, so the grid always has
        // two columns.
        GridLayoutManager gridManager = new GridLayoutManager(this, 2);
        gridManager.setSpanCount(2);

        this.fileRecycler.setLayoutManager(gridManager);
        this.fileRecycler.setItemAnimator(new DefaultItemAnimator());

        // The callback is registered with the activity as its lifecycle owner, so it is active
        // only while the activity is at least STARTED and is removed on destroy.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 7));

        // Unlike the other posted work, this task waits 600 ms after onCreate before it runs.
        new Handler(Looper.getMainLooper()).postDelayed(new SwitchRunnable(this, 11), 600);

        // The input callback and both ad preloads run only when the device is not a TV box.
        if (!DeviceUtils.isTvBox(this)) {
            new InputCallback(LocalStorageActivity.this).show();

            // A rewarded ad is preloaded when any rewarded placement is enabled
            if (Boolean.TRUE.equals(AppConfig.isRewardedLive
                    || AppConfig.isRewardedMovie
                    || AppConfig.isRewardedSeries
                    || AppConfig.isRewardedEpisode
                    || AppConfig.isRewardedEpg
            )){
                AdRequest adRequest1 = new AdRequest.Builder().build();
                RewardedAd.load(getApplicationContext(), AppConfig.rewardedAdId,adRequest1,
                        new RewardedLoadCallback());
            }
            // The extras bundle carries "npa" = "1", which asks AdMob for non-personalized ads.
            // The request is built only when interstitials are enabled in AppConfig.
            if (Boolean.TRUE.equals(AppConfig.isInterstitialAd)) {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(
                        AdMobAdapter.class, extras).build();
                InterstitialAd.load(getApplicationContext(), AppConfig.interstitialAdId, adRequest,
                        new InterstitialLoadCallback());
            }
        }

        PermissionManager.getInstance().requestPermission(false, new PermissionCallback());

        // When access is missing, checkPermission has just launched the system request and
        // returned false, so no LoadTask starts from this call.
        if (Boolean.TRUE.equals(checkPermission())){
            new LoadTask(this, 6).execute();
        }
    }

    /**
     * Picks the permission by SDK level: 33 and up uses READ_MEDIA_VIDEO, 29 to 32 uses
     * READ_EXTERNAL_STORAGE, and anything lower uses WRITE_EXTERNAL_STORAGE. For example, SDK 30
     * checks READ_EXTERNAL_STORAGE. Each call that finds the permission missing launches a new
     * request as a side effect.
     */
    public Boolean checkPermission(){
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (android.os.Build.VERSION.SDK_INT >= 33){
            permission = Manifest.permission.READ_MEDIA_VIDEO;
        } else if (android.os.Build.VERSION.SDK_INT >= 29) {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        if (ContextCompat.checkSelfPermission(this, permission ) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(permission);
            return false;
        } else {
            return true;
        }
    }

    /**
     * When items exist on a TV box, the grid takes focus so the remote can move through it
     * straight away.
     */
    public void setEmpty() {
        if (!this.itemList.isEmpty()) {
            this.fileRecycler.setVisibility(View.VISIBLE);
            this.emptyContainer.setVisibility(View.GONE);
            if (DeviceUtils.isTvBox(this)){
                this.fileRecycler.requestFocus();
            }
        } else {
            this.fileRecycler.setVisibility(View.GONE);
            this.emptyContainer.setVisibility(View.VISIBLE);
            this.emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View emptyView = inflater.inflate(R.layout.empty_text_view, null);
            // In the inflated empty layout the empty_text view is hidden, so only the rest of that
            // layout shows.
            emptyView.findViewById(R.id.empty_text).setVisibility(View.GONE);
            this.emptyContainer.addView(emptyView);
        }
    }

    @Override
    public void onResume() {
        // The static flag is cleared before recreate(), so the recreated instance's onResume does
        // not recreate again in a loop.
        if (Boolean.TRUE.equals(AppConfig.needsRecreate)) {
            AppConfig.needsRecreate = false;
            recreate();
        }
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on key-down opens the exit dialog and consumes the event instead of closing the
        // screen. Other keys go to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK) {
            AppDialogs.showExitDialog(LocalStorageActivity.this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
