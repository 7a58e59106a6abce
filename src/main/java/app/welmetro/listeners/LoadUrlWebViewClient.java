/*
 * Keeps link navigation inside the WebView: each requested URL is loaded into the same view, and
 * returning true tells the WebView the request is already handled.
 */
package app.welmetro.listeners;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class LoadUrlWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        view.loadUrl(request.getUrl().toString());
        return true;
    }
}
