/*
 * Builds the landscape home screen shown after login. onCreate prepares the window, back handling
 * and background, then fills the header from network state, today's date and the stored server
 * URL. It wires the seven navigation buttons and sets the three shimmer placeholders from the
 * saved preference. On non-TV devices it also shows an input prompt and preloads ads. Finally it
 * requests permissions and posts a delayed task. onResume consumes two one-shot flags in AppConfig
 * that other screens can set to ask this one to refresh or rebuild itself.
 */
package lantevik.welmetro.activity;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import app.prefs.AppPrefs;

import androidx.core.view.ViewCompat;
import S.S_2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.p_2;
import androidx.annotation.NonNull;
import app.welmetro.listeners.BackPressCallback;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ShimmerEffects;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.tasks.SwitchRunnable;

import app.welmetro.listeners.PlaylistClickListener;
import app.welmetro.listeners.WindowInsetsPaddingListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.WeakHashMap;

import app.dialog.AppDialogs;

import app.util.AppUtils;

import app.dispatch.InputCallback;

import ads.InterstitialLoadCallback;
import ads.RewardedLoadCallback;

import app.config.AppConfig;
import permission.PermissionCallback;
import permission.PermissionManager;
import app.lifecycle.WindowUtils;
import lantevik.welmetro.R;

public class PlaylistActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;
    public ShimmerEffects firstShimmer, secondShimmer, thirdShimmer;
    public AppPrefs sessionStore;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_playlist;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        p_2.a(this);
        WeakHashMap viewMap = S_2.a;
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main),
                new WindowInsetsPaddingListener(19)
        );
        WindowUtils.setupWindow(this);
        WindowUtils.applyRtlLayout(this);
        WindowUtils.applySecureFlag(this);
        BackPressCallback onBackPressedCallback = new BackPressCallback(this, 8);
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
        findViewById(R.id.main).setBackgroundResource(AppUtils.getBackgroundResource(this));
        // Opens the same preference store, with argument 18, that the profile screen uses, so both
        // read the same saved session values.
        sessionStore = new AppPrefs(this, 18);

        ImageView img_conn = findViewById(R.id.conn_img);
        // The disconnected icon is set first and then replaced by the first matching transport,
        // checked in the order mobile, Wi-Fi, Ethernet; a connection of any other type keeps the
        // icon from the layout.
        if (!NetworkUtils.isConnected(this)) {
            img_conn.setImageResource(R.drawable.ic_conn_n);
        }
        if (NetworkUtils.isConnectedMobile(this)) {
            img_conn.setImageResource(R.drawable.ic_conn_mobile);
        } else if (NetworkUtils.isConnectedWifi(this)) {
            img_conn.setImageResource(R.drawable.ic_conn_wifi);
        } else if (NetworkUtils.isConnectedEthernet(this)) {
            img_conn.setImageResource(R.drawable.ic_conn_lan);
        }

        TextView txt_date = findViewById(R.id.txt_date);
        try {
            // The pattern gives a short weekday, an unpadded day, a short month name and a
            // four-digit year in the device's default locale; if formatting fails, the layout's
            // own text stays.
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy");
            txt_date.setText(dateFormat.format(Calendar.getInstance().getTime()));

        }catch (Exception e){
        }

        TextView txt_welcome = findViewById(R.id.txt_welcome);
        try {
            // Shows the welcome string, a space and the stored server URL; any exception is
            // swallowed, so the screen still opens with the layout text.
            txt_welcome.setText(getString(R.string.txt_welcome) + " " + sessionStore.getServerUrl());
        }catch (Exception e){
        }

        findViewById(R.id.btn_live_tv).setOnClickListener(new PlaylistClickListener(this,0));
        findViewById(R.id.btn_vod).setOnClickListener(new PlaylistClickListener(this,1));
        findViewById(R.id.btn_series).setOnClickListener(new PlaylistClickListener(this,2));
        findViewById(R.id.btn_settings).setOnClickListener(new PlaylistClickListener(this,3));
        findViewById(R.id.btn_playlist).setOnClickListener(new PlaylistClickListener(this,4));
        findViewById(R.id.btn_live_tv_recent).setOnClickListener(new PlaylistClickListener(this,5));
        findViewById(R.id.btn_vod_recent).setOnClickListener(new PlaylistClickListener(this,6));
        // On a TV box the recent live TV button takes focus so remote navigation has a starting
        // point.
        if (DeviceUtils.isTvBox(this)){
            findViewById(R.id.btn_live_tv_recent).requestFocus();
        }

        firstShimmer = findViewById(R.id.shimmerFirstCategory);
        secondShimmer = findViewById(R.id.shimmerSecondCategory);
        thirdShimmer = findViewById(R.id.shimmerThirdCategory);
        // Must run after the three shimmer fields are assigned, since it dereferences all of them.
        updateShimmerVisibility();

        // Touch devices get the input prompt and ad preloading; TV boxes skip both.
        if (!DeviceUtils.isTvBox(this)) {
            new InputCallback(this).show();

            // Load a rewarded ad when any of the ad types is enabled
            if (TRUE.equals(AppConfig.showRewardedAds ||
                    AppConfig.showInterstitialAds ||
                    AppConfig.showBannerAds ||
                    AppConfig.showNativeAds ||
                    AppConfig.showAppOpenAds
            )) {
                Context context = getApplicationContext();
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedAd.load(context, AppConfig.rewardedAdId, adRequest, new RewardedLoadCallback());
            }

            if (TRUE.equals(AppConfig.interstitialOnLaunch)) {
                Context context = getApplicationContext();
                // AdMob reads an "npa" value of "1" in the AdMobAdapter extras as a request for
                // non-personalized ads.
                Bundle extras = R1.b_2.g("npa", "1");
                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                InterstitialAd.load(context, AppConfig.interstitialAdId, adRequest, new InterstitialLoadCallback());
            }
        }

        PermissionManager.getInstance().requestPermission(false, new PermissionCallback());

        // Runs the task on the main thread 600 ms later, after onCreate has returned, and keeps a
        // reference to this activity until then.
        new Handler(Looper.getMainLooper()).postDelayed(new SwitchRunnable(this, 14), 600);
    }

    /**
     * Only an explicit FALSE hides the placeholders; TRUE or a null preference shows all three.
     * onResume calls it again when AppConfig.refreshOnResume is set.
     */
    public final void updateShimmerVisibility() {
        if (FALSE.equals(sessionStore.isShimmerEnabled())) {
            firstShimmer.setVisibility(View.GONE);
            secondShimmer.setVisibility(View.GONE);
            thirdShimmer.setVisibility(View.GONE);
        } else {
            firstShimmer.setVisibility(View.VISIBLE);
            secondShimmer.setVisibility(View.VISIBLE);
            thirdShimmer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN) {
            // Back on key down opens the exit dialog and consumes the event instead of closing the
            // screen; key up and other keys go to the default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                AppDialogs.showExitDialog(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        if (TRUE.equals(AppConfig.refreshOnResume)) {
            // Each flag is cleared before it is acted on, so it applies only once; clearing
            // recreateOnResume before recreate() keeps the new instance's onResume from recreating
            // again and looping.
            AppConfig.refreshOnResume = FALSE;
            updateShimmerVisibility();
        }
        // If both flags are set, the shimmer update runs first and is then superseded by the
        // rebuild.
        if (TRUE.equals(AppConfig.recreateOnResume)) {
            AppConfig.recreateOnResume = FALSE;
            recreate();
        }

        super.onResume();
    }
}
