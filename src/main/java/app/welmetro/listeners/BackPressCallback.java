/*
 * Gives each screen one back handler chosen by kind, so gesture and key take the same path. The
 * kind must match the activity passed in, because the cases cast it to that screen's class.
 */
package app.welmetro.listeners;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import app.dialog.AppDialogs;
import lantevik.welmetro.activity.AboutUsActivity;
import lantevik.welmetro.activity.FilterCategoriesActivity;
import lantevik.welmetro.activity.WebActivity;

/**
 * The screens' back-press callback (gesture and system back), one kind a screen: it does what the
 * screen's own back key does. Kind 1 (about) finishes, 6 (category filter) finishes with its
 * result, 16 (web page) steps back through the page history first; the others ask through the exit
 * dialog.
 */
public final class BackPressCallback extends OnBackPressedCallback {

    public final Activity activity;
    public final int kind;

    public BackPressCallback(Activity activity, int kind) {
        // Passing true enables the callback from the start, so it takes every back press until it
        // is disabled.
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 1:
                ((AboutUsActivity) activity).finish();
                break;
            case 6:
                ((FilterCategoriesActivity) activity).finishWithResult();
                break;
            // Back only steps back a page while the web view exists and has history. Otherwise it
            // closes the screen.
            case 16: {
                WebActivity web = (WebActivity) activity;
                if (web.webView != null && web.webView.canGoBack()) {
                    web.webView.goBack();
                } else {
                    web.finish();
                }
                break;
            }
            default:
                // Every unlisted kind, 0 included, leaves the choice to the exit dialog instead of
                // closing.
                AppDialogs.showExitDialog(activity);
                break;
        }
    }
}
