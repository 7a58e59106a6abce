/*
 * Drives WebActivity through Robolectric's ShadowWebView. The chrome and view clients the screen
 * registers are fetched from the shadow and called directly, and the shadow's last loaded URL,
 * history and goBack count show what the screen did with them.
 */
package lantevik.welmetro.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import lantevik.welmetro.R;

import static lantevik.welmetro.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class WebActivityTest {

    /** The page of the extras loads under its title with its progress; links stay inside; Back walks back, then closes. */
    @Test
    public void showsThePageAndKeepsLinksInside() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("web_url", "https://portal.example/terms").putExtra("page_title", "Terms");
        WebActivity screen = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("Terms", text(screen.getWindow().getDecorView(), R.id.tv_page_title));
        ShadowWebView web = shadowOf(screen.webView);
        assertEquals("https://portal.example/terms", web.getLastLoadedUrl());
        // JavaScript must already be on in the settings the screen applied during setup.
        assertTrue(screen.webView.getSettings().getJavaScriptEnabled());

        ProgressBar progress = screen.findViewById(R.id.web_progress_bar);
        // At 40 the bar is shown with that value; at 100 it is hidden, so only completion hides
        // it, not any progress change.
        web.getWebChromeClient().onProgressChanged(screen.webView, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        web.getWebChromeClient().onProgressChanged(screen.webView, 100);
        assertEquals(View.GONE, progress.getVisibility());

        Uri link = Uri.parse("https://portal.example/privacy-policy");
        // An anonymous WebResourceRequest describes a tapped main-frame link. A true result means
        // the client handled the link itself, and the last loaded URL then shows it opened in this
        // same WebView.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(screen.webView, new WebResourceRequest() {
            public Uri getUrl() { return link; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        }));
        assertEquals(link.toString(), web.getLastLoadedUrl());
        // Robolectric's WebView keeps no history of its own: the two pages are put in it.
        web.pushEntryToHistory("https://portal.example/terms");
        web.pushEntryToHistory(link.toString());
        // The first Back must go back once and keep the screen open; the second, with no earlier
        // page left, must close it.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(screen.isFinishing());
        assertEquals(1, web.getGoBackInvocations());
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }
}
