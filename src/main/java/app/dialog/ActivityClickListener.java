/*
 * Handles clicks on an Activity's dialog buttons. Index 1 opens AppConfig.WEB_URL, and every other
 * index dismisses the shared dialog and finishes the activity. Whether the link goes to another
 * app or to WebActivity depends on AppConfig.OPEN_MODE.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.config.AppConfig;

import lantevik.welmetro.activity.WebActivity;

public final class ActivityClickListener implements View.OnClickListener {

    public final int index;
    public final Activity activity;

    public ActivityClickListener(Activity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                AppDialogs.dismissDialog();
                this.activity.finish();
                return;
            // Index 1 neither dismisses the dialog nor finishes the activity on either path.
            case 1:
                // Open the link in an external browser or in the in-app web page
                if (AppConfig.OPEN_MODE.equals("external")) {
                    // ACTION_VIEW lets the system choose a handler for the URI, and startActivity
                    // throws ActivityNotFoundException when none matches.
                    this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AppConfig.WEB_URL)));
                    return;
                }
                // Any OPEN_MODE other than exactly "external" (case-sensitive) lands here, passing
                // the URL and title under the keys "web_url" and "page_title".
                Intent intent = new Intent(this.activity, WebActivity.class);
                intent.putExtra("web_url", AppConfig.WEB_URL);
                intent.putExtra("page_title", AppConfig.PAGE_TITLE);
                ContextCompat.startActivity(this.activity, intent, null);
                return;
            default:
                AppDialogs.dismissDialog();
                this.activity.finish();
                return;
        }
    }
}
