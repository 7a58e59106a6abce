/*
 * Mirrors each progress report of the WebView into the given bar, and the bar is the only state it
 * touches.
 */
package web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Shows a page's loading progress in a progress bar, which hides once the page has loaded. Kind 1
 * is the web screen's.
 */
public final class ProgressWebChromeClient extends WebChromeClient {

    public final ProgressBar progressBar;
    public final int kind;

    public ProgressWebChromeClient(ProgressBar progressBar, int kind) {
        this.progressBar = progressBar;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        progressBar.setProgress(newProgress);
        // Any value below 100 shows the bar and exactly 100 hides it, e.g. 99 shows and 100 hides;
        // a later load reporting under 100 shows it again.
        progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }
}
