/*
 * Shows a web page in a fixed-landscape, full-screen WebView. The URL and title come from the
 * launching Intent's "web_url" and "page_title" extras. Page loads go through
 * LoadUrlWebViewClient, and a ProgressWebChromeClient drives the progress bar. On TV boxes, the
 * on-screen back icon is hidden and the WebView takes focus. The back key first walks the
 * WebView's history, then closes the activity.
 */
package lantevik.welmetro.activity;

import actions.SettingsClickListener;

import web.ProgressWebChromeClient;

import androidx.core.view.ViewCompat;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.p_2;
import app.welmetro.listeners.BackPressCallback;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;

import app.welmetro.listeners.DispatchCallback;
import app.welmetro.listeners.LoadUrlWebViewClient;

import app.lifecycle.WindowUtils;
import lantevik.welmetro.R;

import app.util.AppUtils;

public class WebActivity extends BaseActivity {

    public WebView webView;

    @Override
    public final int getLayoutId() {
        return R.layout.a1_activity_web;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(landscapeOrientation);
        p_2.a(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.frame_layout), new DispatchCallback(10));

        WindowUtils.setupFullScreen(this);
        WindowUtils.keepScreenOn(this);
        WindowUtils.setupWindow(this);

        findViewById(R.id.frame_layout).setBackgroundResource(AppUtils.getBackgroundResource(this));

        Intent intent = getIntent();
        // Either extra may be absent; a missing URL is handled below, and the title is passed to
        // setText as is.
        String webUrl = intent.getStringExtra("web_url");
        String pageTitle = intent.getStringExtra("page_title");

        findViewById(R.id.iv_back).setOnClickListener(new SettingsClickListener(this, 27));
        // On TV boxes the back icon is removed, leaving the remote's back key as the way out.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back).setVisibility(View.GONE);
        }

        ((TextView) findViewById(R.id.tv_page_title)).setText(pageTitle);
        ProgressBar progressBar = findViewById(R.id.web_progress_bar);

        webView = findViewById(R.id.page_view);
        webView.setWebViewClient(new LoadUrlWebViewClient());
        // The chrome client gets the progress bar, so page-load progress can be shown in it.
        webView.setWebChromeClient(new ProgressWebChromeClient(progressBar, 1));
        // JavaScript is turned on for every page loaded here.
        webView.getSettings().setJavaScriptEnabled(true);

        // With no URL extra, nothing is loaded and the WebView stays empty.
        if (webUrl != null) {
            webView.loadUrl(webUrl);
        }

        if (DeviceUtils.isTvBox(this)) {
            webView.requestFocus();
        }

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this,16));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Each back press steps one page back while there is history. With no history, the
            // activity finishes. Either way the key is consumed.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final static int landscapeOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
}
