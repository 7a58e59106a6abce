/*
 * Only sets landscape, edge-to-edge drawing, the inset padding listener and the theme background
 * on the root frame. Everything the screen shows comes from its layout.
 */
package lantevik.welmetro.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.nemosofts.BaseActivity;

import androidx.core.view.ViewCompat;
import app.util.AppUtils;
import app.welmetro.listeners.WindowInsetsPaddingListener;
import lantevik.welmetro.R;

/**
 * The notifications screen that the home screens' menus open. It lists no notification: the
 * layout's text says that there are none.
 */
public class NotificationsActivity extends BaseActivity {

    public static final int staticFlag = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notifications;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        // With edge-to-edge drawing, content can reach under the system bars. The listener pads
        // the root frame from the window insets instead.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.frame_layout), new WindowInsetsPaddingListener(16));
        findViewById(R.id.frame_layout).setBackgroundResource(AppUtils.getBackgroundResource(this));
    }
}
