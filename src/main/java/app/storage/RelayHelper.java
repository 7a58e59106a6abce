/*
 * Connects a screen's Context to ads, backend request bodies and downloads. buildApiRequest turns
 * a helper name and its arguments into a form body whose single data field holds the Base64 of the
 * parameter object. The banner, interstitial and rewarded methods show an ad only after the
 * TV-box, network, config-flag and consent checks pass. Each skip path of the interstitial and
 * rewarded flows calls the caller's continuation at once; when an ad is shown, the dismiss
 * callbacks call it later. downloadFile names a temp file and starts DownloadService unless the
 * stream is already recorded as downloaded.
 */
package app.storage;

import ads.InterstitialHolder;
import ads.RewardedHolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.EncrypterUtils;
import androidx.nemosofts.utils.NetworkUtils;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.ump.ConsentInformation;

import app.config.AppConfig;

import java.io.File;
import java.util.Objects;

import L4.LockCallback;

import app.welmetro.listeners.GenericCallback;
import app.welmetro.listeners.OptionCallback;

import model.DownloadItem;

import lantevik.welmetro.activity.DownloadService;

import app.net.http.ApiRequest;

import app.prefs.AppPrefs;

import callback.EpisodeSelectCallback;

import app.util.AppUtils;
import lantevik.welmetro.R;

public final class RelayHelper {
    /**
     * Read by RewardedDismissCallback: after a shown rewarded ad is dismissed, the callback
     * reports onDone only while this is true.
     */
    public boolean initialized = false;
    public final Context context;
    /**
     * Continuation for showInterstitialAd; the one-argument constructor leaves it null, so objects
     * built that way must not reach showInterstitialAd.
     */
    public EpisodeSelectCallback adListener;

    public RelayHelper(Context activity) {
        this.context = activity;
    }

    public RelayHelper(Context activity, EpisodeSelectCallback utils) {
        this.context = activity;
        this.adListener = utils;
    }

    /**
     * Every request carries helper_name and the package name as application_id; the other keys
     * depend on helperName, and names not listed below get only those two. The parameter object's
     * toString is Base64-encoded and sent as the form field data. Example: get_trial puts
     * reportTitle under device_id, while get_device_user takes device_id from userMobile instead.
     */
    public final ApiRequest buildApiRequest(String helperName, String reportTitle, String reportMessage, String userEmail, String userMobile) {
        LockCallback apiRequest = new LockCallback();

        apiRequest.put("helper_name", helperName);
        apiRequest.put("application_id", context.getPackageName());


        // post_report sends userEmail as user_name and userMobile as user_pass, along with the
        // report title and message.
        if ("post_report".equals(helperName)) {
            apiRequest.put("user_name", userEmail);
            apiRequest.put("user_pass", userMobile);
            apiRequest.put("report_title", reportTitle);
            apiRequest.put("report_msg", reportMessage);
        } else if ("get_device_user".equals(helperName)) {
            apiRequest.put("device_id", userMobile);
        } else if ("get_activation_code".equals(helperName)) {
            apiRequest.put("activation_code", userMobile);
        } else if ("get_poster".equals(helperName)) {
            apiRequest.put("poster_type", reportTitle);
        } else if ("get_trial".equals(helperName) || "add_trial".equals(helperName)) {
            apiRequest.put("device_id", reportTitle);
        }

        AppPrefs bodyBuilder = new AppPrefs();
        bodyBuilder.setMediaType(ApiRequest.FORM_MEDIA_TYPE);
        bodyBuilder.put("data", EncrypterUtils.toBase64(apiRequest.toString()));
        return bodyBuilder.build();
    }

    /**
     * Adds and loads an AdMob banner only when the device is not a TV box, the network is
     * connected, AppConfig.adsEnabled and haveBannerAd are TRUE (null counts as false), consent is
     * OBTAINED, NOT_REQUIRED or UNKNOWN, and adNetwork is "admob". Otherwise it does nothing. Each
     * passing call adds another AdView to the container.
     */
    public final void loadBannerAd(LinearLayout adView_container, Boolean haveBannerAd) {
        if (!DeviceUtils.isTvBox(context)) {
            if (NetworkUtils.isConnected(context)) {
                if (Boolean.TRUE.equals(AppConfig.adsEnabled)) {
                    int consentStatus = zza.zza(context).zzb().getConsentStatus();
                    if ((consentStatus == ConsentInformation.ConsentStatus.OBTAINED || consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED || consentStatus == ConsentInformation.ConsentStatus.UNKNOWN)
                            && Boolean.TRUE.equals(haveBannerAd) && Objects.equals(AppConfig.adNetwork, "admob")) {
                        Bundle extras = new Bundle();
                        AdView mAdView = new AdView(context);
                        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                .build();
                        // The Mobile Ads SDK needs the unit id and size set on an AdView before
                        // loadAd; the view is attached to the container before the load starts.
                        mAdView.setAdUnitId(AppConfig.bannerAdUnitId);
                        mAdView.setAdSize(AdSize.BANNER);
                        adView_container.addView(mAdView);
                        mAdView.loadAd(adRequest);
                    }
                }
            }
        }
    }

    /**
     * Shows an interstitial at most once per interstitialInterval qualifying calls; any other path
     * continues at once through adListener.onEpisodeSelected(requestCode). The context must be an
     * Activity, because the show call casts it.
     */
    public final void showInterstitialAd(int requestCode) {
        if (!DeviceUtils.isTvBox(context)) {
            if (NetworkUtils.isConnected(context)) {
                if (Boolean.TRUE.equals(AppConfig.interstitialEnabled) && Boolean.TRUE.equals(AppConfig.adsEnabled)) {
                    int consentStatus = zza.zza(context).zzb().getConsentStatus();
                    if (consentStatus == ConsentInformation.ConsentStatus.OBTAINED || consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED || consentStatus == ConsentInformation.ConsentStatus.UNKNOWN) {
                        // The counter advances only after the device, network, flag and consent
                        // checks pass. Example: with interstitialInterval 3, the third, sixth and
                        // ninth qualifying calls try to show an ad, and the others continue at
                        // once.
                        ++AppConfig.adCounter;
                        if (AppConfig.adCounter % AppConfig.interstitialInterval == 0) {
                            if (Objects.equals(AppConfig.adNetwork, "admob")) {
                                InterstitialHolder mAdManager = new InterstitialHolder(context);
                                // InterstitialHolder.ad is static and shared across holder
                                // instances. When it is set, the dismiss callback takes over
                                // calling onEpisodeSelected once the ad closes or fails to show.
                                if (InterstitialHolder.ad != null) {
                                    InterstitialHolder.ad.setFullScreenContentCallback(new InterstitialDismissCallback(this, mAdManager, requestCode));
                                    InterstitialHolder.ad.show((Activity) context);
                                } else {
                                    // No ad is ready, so one is loaded for a later call and the
                                    // flow continues without waiting.
                                    InterstitialHolder.ad = null;
                                    mAdManager.load();
                                    adListener.onEpisodeSelected(requestCode);
                                }
                            } else {
                                adListener.onEpisodeSelected(requestCode);
                            }
                        } else {
                            adListener.onEpisodeSelected(requestCode);
                        }
                    } else {
                        adListener.onEpisodeSelected(requestCode);
                    }
                } else {
                    adListener.onEpisodeSelected(requestCode);
                }
            } else {
                adListener.onEpisodeSelected(requestCode);
            }
        } else {
            adListener.onEpisodeSelected(requestCode);
        }
    }

    /**
     * Uses the same device, network, flag and consent gating as the interstitial, but without a
     * counter. haveAd and b are unboxed, so they must not be null. Each path that skips the ad
     * calls callback.onDone() at once.
     */
    public final void showRewardedAd(Boolean haveAd, Boolean b, OptionCallback callback) {
        if (Boolean.TRUE.equals(!DeviceUtils.isTvBox(context) && NetworkUtils.isConnected(context) && haveAd && Boolean.TRUE.equals(AppConfig.adsEnabled))) {
            int consentStatus = zza.zza(context).zzb().getConsentStatus();
            if (consentStatus == ConsentInformation.ConsentStatus.OBTAINED || consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED || consentStatus == ConsentInformation.ConsentStatus.UNKNOWN) {
                boolean flag = b;
                if (Objects.equals(AppConfig.adNetwork, "admob")) {
                    RewardedHolder mAdManager = new RewardedHolder(context);
                    if (RewardedHolder.ad != null) {
                        RewardedHolder.ad.setFullScreenContentCallback(
                                new RewardedDismissCallback(this, mAdManager, callback, flag)
                        );
                        // From here RewardedDismissCallback decides whether onDone runs: always on
                        // a failure to show, and on dismissal only while initialized is true.
                        RewardedHolder.ad.show((Activity) context, new GenericCallback(this, 20));
                    } else {
                        RewardedHolder.ad = null;
                        mAdManager.load();
                        callback.onDone();
                    }
                } else {
                    callback.onDone();
                }
            } else {
                callback.onDone();
            }
        } else {
            callback.onDone();
        }
    }

    public final void downloadFile(DownloadItem item) {
        StringBuilder file_path = new StringBuilder();
        File tempDir = context.getExternalFilesDir("");
        // getExternalFilesDir returns null when shared storage is unavailable, and requireNonNull
        // then throws.
        Objects.requireNonNull(tempDir);
        tempDir = new File(file_path.append(tempDir.getAbsolutePath()).append(File.separator).append("/temp").toString());
        // If the temp directory neither exists nor can be created, the method returns without
        // starting anything.
        if (tempDir.exists() || tempDir.mkdirs()) {
            String str = String.valueOf(System.currentTimeMillis());
            // The name joins a random number from 0 to 999998 (prefixed two lines below), five
            // clock digits taken from length-6 up to but not including length-1, and the
            // normalized extension. Example: millis "9876543210123" gives "21012", and with random
            // 4711 the name is "471121012" followed by the extension.
            StringBuilder file_name = new StringBuilder().append(str, str.length() - 6, str.length() - 1);
            file_name.append(AppUtils.normalizeExtension(item.container));
            file_name.insert(0, AppUtils.random.nextInt(999999));
            File file_pathLOC = new File(tempDir, file_name.toString());
            Boolean bool = false;
            // Only a result equal to FALSE starts a download; TRUE or null shows the
            // already-downloaded toast instead.
            if (bool.equals(new StreamDatabase(context).isDownloaded(item.streamId, AppUtils.normalizeExtension(item.container)))) {
                if (DownloadService.instance == null) {
                    DownloadService.instance = new DownloadService();
                }
                if (DownloadService.instance == null) {
                    return;
                }

                Intent intent = new Intent(context, DownloadService.class);
                // false equals !isEmpty() exactly when the static queue is empty, so an empty
                // queue sends START and a non-empty one sends ADD.
                intent.setAction(bool.equals(!DownloadService.downloadQueue.isEmpty()) ? "com.mydownload.action.START" : "com.mydownload.action.ADD");
                intent.putExtra("downloadUrl", item.videoUrl);
                intent.putExtra("file_path", tempDir.toString());
                intent.putExtra("file_name", file_pathLOC.getName());
                intent.putExtra("file_container", AppUtils.normalizeExtension(item.container));
                intent.putExtra("item", item);
                context.startService(intent);
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.err_already_downloaded), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
