/*
 * Shows a landscape staggered grid of images for the id passed in the "tmdb_id" extra. When there
 * is no network, it skips loading and shows an empty view with the internet error. Otherwise it
 * starts a SeriesSearchTask with an ImageLoadCallback. updateEmptyState then shows either the grid
 * or that empty view, and hides the progress bar in both cases.
 */
package lantevik.welmetro.activity;

import actions.SettingsClickListener;

import androidx.recyclerview.widget.DefaultItemAnimator;

import androidx.core.view.ViewCompat;

import app.lifecycle.WindowUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.p_2;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.welmetro.listeners.WindowInsetsPaddingListener;

import callback.ImageLoadCallback;

import java.util.ArrayList;

import app.iptv.task.SeriesSearchTask;

import lantevik.welmetro.R;

import app.util.AppUtils;

public class GalleryActivity extends BaseActivity {

    public final static int DEFAULT_VALUE = 0;
    /**
     * Raw list whose emptiness decides whether the grid or the empty view is shown.
     */
    public ArrayList items;
    public RecyclerView recyclerView;
    public FrameLayout container;
    public ProgressBar progressBar;
    /**
     * Text for the empty view; it must be set before updateEmptyState runs with an empty list,
     * because it is copied into the message there.
     */
    public String emptyMessage;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_gallery;
    }

    @SuppressLint({"SourceLockedOrientationActivity", "ClickableViewAccessibility"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set to landscape orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        p_2.a(this);
        View root = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(root, new WindowInsetsPaddingListener(10));
        WindowUtils.setupWindow(this);
        WindowUtils.applySecureFlag(this);
        WindowUtils.applyRtlLayout(this);
        // Set background
        findViewById(R.id.main).setBackgroundResource(AppUtils.getBackgroundResource(this));
        // Set settings button click listener
        findViewById(R.id.iv_main_settings).setOnClickListener(new SettingsClickListener(this, 19));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_main_settings).setVisibility(View.GONE);
        }
        items = new ArrayList<>();
        container = findViewById(R.id.rl_empty_view);
        progressBar = findViewById(R.id.pb_getPlaylist_loader);
        recyclerView = findViewById(R.id.rv_filter_category);
        // TV boxes get six columns and other devices five.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(DeviceUtils.isTvBox(this) ? 6 : 5, StaggeredGridLayoutManager.VERTICAL);
        // Switch the gap strategy to 2 and relayout if it differs
        gridLayoutManager.setGapStrategy(2);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(gridLayoutManager);
        // May be null if the extra is absent; it is passed to the task as it is.
        String tmdbId = getIntent().getStringExtra("tmdb_id");
        // Checked before any task starts, so an offline device makes no request.
        if (!NetworkUtils.isConnected(this)) {
            emptyMessage = getString(R.string.err_internet_not_connected);
            // The list is still empty here, so this always takes the empty branch and shows the
            // internet error.
            updateEmptyState();
        } else {
            new SeriesSearchTask(this, tmdbId, new ImageLoadCallback(this, 12)).execute();
        }
    }

    /**
     * Both branches hide the progress bar, so whichever way loading ends, it no longer shows.
     */
    public final void updateEmptyState() {
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            container.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            // Old placeholder views are removed so that repeated calls leave exactly one.
            container.removeAllViews();
            @SuppressLint("InflateParams") View emptyView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_empty_view, null);
            ((TextView) emptyView.findViewById(R.id.tv_empty_message)).setText(emptyMessage);
            container.addView(emptyView);
        }
    }
}
