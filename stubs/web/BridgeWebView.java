package web;

import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in for OneSignal's in-app message WebView, which calls page scripts with loadUrl.
 */
public class BridgeWebView extends WebView {

    public BridgeWebView(Context context) {
        super(context);
    }
}
