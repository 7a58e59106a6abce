/*
 * Shows the cache size and data-clearing actions in a two-column grid. onCreate sums the bytes
 * under the internal and external cache directories and formats the total into cacheSize.
 * refreshClearItems then builds the list: a cached-size entry, plus live, VOD, series, recent and
 * favorites entries only for the "stream" and "one_ui" stream types. clearDirectoryWithDelay shows
 * the progress dialog and posts a TaskRunnable half a second later. The StreamDatabase opened in
 * onCreate is closed in onDestroy, and the public cleared flags are not changed in this class.
 */
package lantevik.welmetro.activity;

import app.playback.TaskRunnable;

import app.prefs.AppPrefs;

import actions.SettingsClickListener;

import androidx.core.view.ViewCompat;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.p_2;
import androidx.nemosofts.BaseActivity;
import androidx.lantevik.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.FormatUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SelectAdapter;
import app.storage.StreamDatabase;
import app.welmetro.listeners.GenericCallback;
import app.welmetro.listeners.WindowInsetsPaddingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import model.SettingItem;

import lantevik.welmetro.R;

import app.lifecycle.WindowUtils;

import app.util.AppUtils;

public class SettingClearDataActivity extends BaseActivity {

    public Boolean isTvBox, clearedImages = false, clearedMovies = false, clearedSeries = false,
            clearedLive = false, clearedAll = false;
    public static final int defaultIndex = 0;
    public ProgressDialog progressDialog;
    public AppPrefs prefs;
    public RecyclerView clearList;
    public SelectAdapter clearAdapter;
    public ArrayList clearItems;
    public String cacheSize;
    public StreamDatabase cacheCloser;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_clear_data;
    }

    /**
     * An empty path returns before the dialog is shown. Otherwise the task runs on the main thread
     * 500 ms after the dialog appears.
     */
    public void clearDirectoryWithDelay(String dirPath, String label) {
        if (dirPath.isEmpty()) return;

        progressDialog.show();

        Runnable task = new TaskRunnable(this, dirPath, label, 12);

        new Handler(Looper.getMainLooper()).postDelayed(task, 500L);
    }

    /**
     * Recursively adds file lengths under the directory. For example, a 100-byte file plus a
     * subfolder holding a 50-byte file gives 150. A null directory or a listing that returns null
     * throws inside the try and is caught, so the directory adds nothing and the method returns
     * the bytes counted before that.
     */
    public static long calculateDirectorySize(File directory) {
        long size = 0;
        try {
            for (File file : Objects.requireNonNull(directory.listFiles())) {
                if (file != null && file.isDirectory()) {
                    size += calculateDirectorySize(file);
                } else if (file != null && file.isFile()) {
                    size += file.length();
                }
            }
        } catch (Exception ex) {
            // A directory that cannot be listed adds nothing more
        }
        return size;
    }

    /**
     * The same list instance is refilled, not replaced, so the adapter created on the first call
     * keeps pointing at it. Later calls only notify that adapter.
     */
    public void refreshClearItems() {
        if (!clearItems.isEmpty()) {
            clearItems.clear();
        }
        // The first entry embeds cacheSize, so cacheSize must be computed before this runs, as
        // onCreate does.
        clearItems.add(new SettingItem(getResources().getString(R.string.cached) + " " + cacheSize, R.drawable.ic_info));
        if(prefs.getStreamType().equals("one_ui") || prefs.getStreamType().equals("stream")) {
            clearItems.add(new SettingItem(getResources().getString(R.string.live), R.drawable.ic_clear));
            clearItems.add(new SettingItem(getResources().getString(R.string.vod), R.drawable.ic_clear));
            clearItems.add(new SettingItem(getResources().getString(R.string.series), R.drawable.ic_clear));
            clearItems.add(new SettingItem(getResources().getString(R.string.recent), R.drawable.ic_clear));
            clearItems.add(new SettingItem(getResources().getString(R.string.clear_favorites), R.drawable.ic_clear));
        }
        if (clearAdapter == null) {
            clearAdapter = new SelectAdapter(clearItems, new GenericCallback(this, 6), 0);
            clearList.setAdapter(clearAdapter);
            if (Boolean.TRUE.equals(isTvBox)) {
                clearList.requestFocus();
            }
        } else {
            clearAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        p_2.a(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main_layout), new WindowInsetsPaddingListener(27));
        WindowUtils.applySecureFlag(this);
        WindowUtils.setupWindow(this);
        WindowUtils.applyRtlLayout(this);
        findViewById(R.id.main_layout).setBackgroundResource(AppUtils.getBackgroundResource(this));
        isTvBox = DeviceUtils.isTvBox(this);
        findViewById(R.id.btn_back).setOnClickListener(new SettingsClickListener(this, 25));
        if (Boolean.TRUE.equals(isTvBox)) {
            findViewById(R.id.btn_back).setVisibility(View.GONE);
        }
        prefs = new AppPrefs(this, 18);
        cacheCloser = new StreamDatabase(this);
        progressDialog = new ProgressDialog(this);
        clearItems = new ArrayList<>();

        clearList = findViewById(R.id.rv_data);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanCount(2);
        clearList.setLayoutManager(gridLayoutManager);

        try {
            // getExternalCacheDir may return null; calculateDirectorySize absorbs that and counts
            // it as 0 bytes.
            long size = calculateDirectorySize(getCacheDir()) + calculateDirectorySize(getExternalCacheDir());
            cacheSize = FormatUtils.formatFileSize(size);
        } catch (Exception e) {
            // If sizing or formatting throws, the entry shows "0 MB" instead.
            cacheSize = "0 MB";
        }

        refreshClearItems();

    }

    @Override
    public void onDestroy() {
        // Failures while closing are ignored so that super.onDestroy always runs.
        try {
            cacheCloser.close();
        }catch (Exception e) {
        }
        super.onDestroy();
    }

}
