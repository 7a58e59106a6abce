/*
 * Holds the speed test's views and speed values, looked up in onCreate. The back and start buttons
 * share NetworkSpeedClickListener with modes 0 and 1. The fields are public and not read here, so
 * whatever runs the test updates them. Two static helpers convert readings: formatSpeed turns
 * bit/s into a Mbps label, and roundSpeed cuts a Mbit/s value to two decimals.
 */
package lantevik.welmetro.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.nemosofts.BaseActivity;

import java.util.Locale;

import androidx.core.view.ViewCompat;
import app.util.AppUtils;
import app.welmetro.listeners.NetworkSpeedClickListener;
import app.welmetro.listeners.WindowInsetsPaddingListener;
import lantevik.welmetro.R;

/**
 * The speed test: a start card, then a gauge whose needle and texts show the download speed of a
 * test file (SwitchRunnable kind 13 starts it, LoaderCallback kind 25 reports it).
 */
public class NetworkSpeedActivity extends BaseActivity {

    public static final int defaultIndex = 0;

    public View startView, progressView, resultView;
    public ImageView needleView;
    public TextView downloadSpeedText, totalSpeedText;
    /**
     * The latest and the previous speed, in Mbit/s: also the needle's angle after and before the
     * latest reading, a degree a Mbit/s (SpeedTextUpdater).
     */
    public float currentSpeed, lastSpeed;

    @Override
    public int getLayoutId() {
        return R.layout.activity_network_speed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.frame_layout), new WindowInsetsPaddingListener(15));
        findViewById(R.id.frame_layout).setBackgroundResource(AppUtils.getBackgroundResource(this));

        startView = findViewById(R.id.tv_start);
        progressView = findViewById(R.id.pb_speed);
        resultView = findViewById(R.id.ll_result);
        needleView = findViewById(R.id.iv_needle);
        downloadSpeedText = findViewById(R.id.tv_download_speed);
        totalSpeedText = findViewById(R.id.tv_total_speed);

        findViewById(R.id.iv_back).setOnClickListener(new NetworkSpeedClickListener(this, 0));
        findViewById(R.id.btn_start).setOnClickListener(new NetworkSpeedClickListener(this, 1));
    }

    /** A rate in bit/s as text in Mbit/s, e.g. 12500000 gives "12.50 Mbps". */
    public static String formatSpeed(double rate) {
        // Locale.US keeps a dot as the decimal separator whatever the device locale, and 1E06
        // makes the unit a decimal megabit. For example, 999999 gives 0.999999, shown as "1.00
        // Mbps".
        return String.format(Locale.US, "%.2f Mbps", rate / 1E06);
    }

    /** The speed to two decimals, e.g. 12.3456 gives 12.35. */
    public static float roundSpeed(float speed) {
        // Math.round of a float gives an int, which is then divided by 100f. For example, 12.344
        // becomes 1234.4, then 1234, then 12.34. Halves round up: 0.125 becomes 12.5, then 13,
        // then 0.13.
        return Math.round(speed * 100f) / 100f;
    }
}
