/*
 * Runs one action on SettingActivity for the option code fixed at construction. Most codes open
 * another screen by explicit intent. Two open web pages in WebActivity with a localized title. The
 * rest open system settings, show a message dialog or build an AppPrefs. Each call to run repeats
 * the action.
 */
package app.welmetro.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import dialogs.ActionCallback;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.AboutUsActivity;
import lantevik.welmetro.activity.NetworkSpeedActivity;
import lantevik.welmetro.activity.NotificationsActivity;
import lantevik.welmetro.activity.ProfileActivity;
import lantevik.welmetro.activity.SettingActivity;
import lantevik.welmetro.activity.SettingAutomationActivity;
import lantevik.welmetro.activity.SettingClearDataActivity;
import lantevik.welmetro.activity.SettingFormatActivity;
import lantevik.welmetro.activity.SettingGeneralActivity;
import lantevik.welmetro.activity.SettingMultiScreenActivity;
import lantevik.welmetro.activity.SettingPlayerActivity;
import lantevik.welmetro.activity.SettingTimeFormatActivity;
import lantevik.welmetro.activity.SettingUIActivity;
import lantevik.welmetro.activity.WebActivity;
import app.prefs.AppPrefs;

/** A Runnable that performs the action for a given settings option ({@code action}). */
public final class SettingActionRunnable implements Runnable {

    /**
     * Codes 0 to 16 have their own case; every other value opens the privacy policy page.
     */
    public final int action;
    /**
     * Serves as the Context for every intent, so each new screen opens on top of it.
     */
    public final SettingActivity activity;

    public SettingActionRunnable(SettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        SettingActivity activity = this.activity;
        switch (action) {
            case 0:
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("web_url", "https://portal.example/terms");
                // The title comes from string resources, so it follows the device language.
                intent.putExtra("page_title", activity.getResources().getString(R.string.terms));
                ContextCompat.startActivity(activity, intent, null);
                break;
            case 1:
                activity.startActivity(new Intent(activity, AboutUsActivity.class));
                break;
            case 2:
                activity.startActivity(new Intent(activity, SettingFormatActivity.class));
                break;
            case 3:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                break;
            case 4:
                // Any failure, such as no activity handling the intent, is swallowed and the
                // settings screen stays open.
                try {
                    Intent sIntent = new Intent();
                    // Android 8.0 and later open this app's notification settings. Older versions
                    // open the app details page, addressed by a package URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        sIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        sIntent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                    } else {
                        sIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        sIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        sIntent.setData(Uri.parse("package:" + activity.getPackageName()));
                    }
                    activity.startActivity(sIntent);
                } catch (Exception e) {
                    // ignored
                }
                break;
            case 5:
                activity.startActivity(new Intent(activity, SettingClearDataActivity.class));
                break;
            case 6:
                // The constructed AppPrefs is not kept, so this case acts only through its
                // constructor with code 15.
                new AppPrefs(activity, 15);
                break;
            case 7:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                break;
            case 8:
                activity.startActivity(new Intent(activity, NetworkSpeedActivity.class));
                break;
            case 9:
                activity.startActivity(new Intent(activity, SettingMultiScreenActivity.class));
                break;
            case 10:
                activity.startActivity(new Intent(activity, SettingAutomationActivity.class));
                break;
            case 11:
                // An implicit intent to the system Wi-Fi screen; no app component is named.
                activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            case 12:
                activity.startActivity(new Intent(activity, SettingTimeFormatActivity.class));
                break;
            case 13:
                activity.startActivity(new Intent(activity, SettingPlayerActivity.class));
                break;
            case 14:
                // Shows a message dialog with the localized clear-cache text; no screen is opened.
                new ActionCallback(activity).show(activity.getString(R.string.toast_clear_cache));
                break;
            case 15:
                activity.startActivity(new Intent(activity, SettingGeneralActivity.class));
                break;
            case 16:
                activity.startActivity(new Intent(activity, SettingUIActivity.class));
                break;
            // This also covers negative codes and codes of 17 and above.
            default:
                intent = new Intent(activity, WebActivity.class);
                intent.putExtra("web_url", "https://portal.example/privacy-policy");
                intent.putExtra("page_title", activity.getResources().getString(R.string.privacy_policy));
                // ContextCompat with a null options bundle starts the activity with default
                // options.
                ContextCompat.startActivity(activity, intent, null);
                break;
        }
    }
}
