/*
 * Sets up the same landscape, edge-to-edge frame as the other simple screens, then fills only its
 * title. The title comes from the static AppConfig.notificationIndex, which must be set before
 * this activity starts.
 */
package lantevik.welmetro.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.nemosofts.BaseActivity;

import androidx.core.view.ViewCompat;
import app.config.AppConfig;
import app.util.AppUtils;
import app.welmetro.listeners.WindowInsetsPaddingListener;
import lantevik.welmetro.R;

/**
 * One notification, opened from the notifications list (AppConfig.notificationIndex is the row
 * picked); it shows the row's number as the page title.
 */
public class NotificationsWebActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_notifications_web;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.frame_layout), new WindowInsetsPaddingListener(17));
        findViewById(R.id.frame_layout).setBackgroundResource(AppUtils.getBackgroundResource(this));
        ((TextView) findViewById(R.id.tv_page_title)).setText("#" + (AppConfig.notificationIndex + 1));
    }
}
