/*
 * Shows a landscape playlist filter with two lists: a vertical list of playlists and a five-column
 * grid of the items that match the current query. The grid has a scroll listener tied to its
 * layout manager, and AsyncLoader loads data for pageIndex and searchQuery into the grid.
 * selectCategory switches playlists by recording the position and making that playlist's name the
 * query. It then cancels any running load, empties the grid, marks the selection and posts a
 * FilterPlaylistRunnable. The first load is posted from onCreate, and the root card view starts
 * invisible.
 */
package lantevik.welmetro.activity;

import androidx.recyclerview.widget.DefaultItemAnimator;

import androidx.core.view.ViewCompat;

import app.lifecycle.WindowUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.p_2;
import androidx.nemosofts.BaseActivity;
import androidx.lantevik.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welmetro.listeners.FragmentHolder;
import app.welmetro.listeners.FilterPlaylistRunnable;
import app.welmetro.listeners.FilterPlaylistTask;
import app.welmetro.listeners.FilterPlaylistClickListener;
import app.welmetro.listeners.WindowInsetsPaddingListener;

import app.adapter.CategoryAdapter;
import app.adapter.ListAdapter;

import java.util.ArrayList;

import app.iptv.task.AsyncLoader;

import app.dispatch2.LoaderCallback;

import model.Category;

import lantevik.welmetro.R;

import app.util.AppUtils;

public class FilterPlaylistActivity extends BaseActivity {

    /**
     * Zero, used both as the delay for the posted runnables and as the third argument to
     * FilterPlaylistRunnable.
     */
    public final static int UNSET_INDEX = 0;
    public ProgressDialog progressDialog;
    /**
     * Starts at 1 in the constructor and is passed unchanged to every AsyncLoader this class
     * builds.
     */
    public int pageIndex;
    /**
     * Empty until a playlist is chosen, after which it holds that playlist's name.
     */
    public String searchQuery;
    /**
     * Playlists indexed by the position passed to selectCategory.
     */
    public ArrayList<Category> playlists;
    /**
     * Holds the most recent loader so that selectCategory can cancel it before starting over.
     */
    public AsyncLoader loadTask;
    /**
     * Boxed flags, set to FALSE by the constructor; selectCategory autoboxes true into selected.
     */
    public Boolean selected,isEnabled,isVisible;
    public FrameLayout container;
    public ProgressBar progressBar;
    /**
     * gridList holds the filtered items in five columns; recyclerView holds the playlist list in
     * one column.
     */
    public RecyclerView gridList,recyclerView;
    /**
     * Raw list behind the grid; its emptiness decides what updateEmptyState shows.
     */
    public ArrayList filteredItems;
    public ListAdapter loader;
    /**
     * Must be assigned before selectCategory runs, since that method calls it with no null check.
     */
    public CategoryAdapter listAdapter;
    public int selectedIndex;

    /**
     * Sets the starting state: nothing selected, page 1, an empty query and index 0.
     */
    public FilterPlaylistActivity() {
        this.selected = Boolean.FALSE;
        this.isEnabled = Boolean.FALSE;
        this.isVisible = Boolean.FALSE;
        this.pageIndex = 1;
        this.searchQuery = "";
        this.selectedIndex = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_filter_playlist;
    }

    @SuppressLint({"SourceLockedOrientationActivity", "ClickableViewAccessibility"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set landscape orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        p_2.a(this);
        View root = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(root, new WindowInsetsPaddingListener(9));
        WindowUtils.setupWindow(this);
        WindowUtils.applySecureFlag(this);
        WindowUtils.applyRtlLayout(this);
        // Set background
        findViewById(R.id.main).setBackgroundResource(AppUtils.getBackgroundResource(this));
        // Set settings button click listener
        findViewById(R.id.iv_main_settings).setOnClickListener(new FilterPlaylistClickListener(this, 0));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_main_settings).setVisibility(View.GONE);
        }
        progressDialog = new ProgressDialog(this);
        filteredItems = new ArrayList<>();
        playlists = new ArrayList<>();
        ((TextView)findViewById(R.id.tv_main_title)).setText(getString(R.string.tv_playlist_filter));
        progressBar = findViewById(R.id.pb_getPlaylist_loader);
        container = findViewById(R.id.rl_empty_view);
        findViewById(R.id.iv_main_main).setOnClickListener(new FilterPlaylistClickListener(this, 1));
        gridList = findViewById(R.id.rv_filter_category);
        // The constructor's second argument is the span count, so VERTICAL (1) gives one column
        // until setSpanCount raises it to five.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, GridLayoutManager.VERTICAL);
        gridLayoutManager.setSpanCount(5);
        gridList.setLayoutManager(gridLayoutManager);
        gridList.setItemAnimator(new DefaultItemAnimator());
        // The scroll listener receives both this activity and the grid's layout manager.
        gridList.addOnScrollListener(new FragmentHolder(this, gridLayoutManager, 1));
        recyclerView = findViewById(R.id.rv_settings_category);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A zero delay still runs the task only after onCreate returns and the current main-thread
        // message finishes.
        new Handler(Looper.getMainLooper()).postDelayed(new FilterPlaylistTask(this, 0), UNSET_INDEX);
        // INVISIBLE hides the card but keeps its space in the layout.
        findViewById(R.id.cv_main_rootView).setVisibility(View.INVISIBLE);
    }

    /**
     * Builds a new loader on each call, from the current page and query, and keeps it for a later
     * cancel.
     */
    public final void loadPlaylists() {
        loadTask = new AsyncLoader(this, pageIndex, searchQuery, new LoaderCallback(this, 23));
        loadTask.execute();
    }

    /**
     * Example: with three playlists, position 3 only shows a toast and changes nothing, while 1
     * uses the second playlist's name as the query. A negative position passes the check and makes
     * get throw.
     */
    public final void selectCategory(int position) {
        if (playlists.isEmpty() || position >= playlists.size()) {
            Toasty.makeText(this, getString(R.string.tv_no_category_found), Toast.LENGTH_SHORT);
            return;
        }
        selectedIndex = position;
        // The selected playlist's name becomes the query for the next load, and pageIndex is left
        // as it is.
        searchQuery = playlists.get(position).name;
        listAdapter.setSelectedPosition(position);
        // Stops the loader started for the previous query, if one was ever started.
        if (loadTask != null) {
            loadTask.cancel();
        }
        // The grid empties as it is told of the switch, while the selection still holds paging off.
        filteredItems.clear();
        // The grid adapter may not exist yet, so it is notified only when present.
        if (loader != null) {
            loader.notifyDataSetChanged();
        }
        selected = true;
        // A delay of UNSET_INDEX, which is 0, still defers the runnable until after the current
        // main-thread message has finished.
        new Handler(Looper.getMainLooper()).postDelayed(new FilterPlaylistRunnable(this, position, UNSET_INDEX), UNSET_INDEX);
    }

    /**
     * Same switch as the category screen, except that no focus is requested on TV boxes.
     */
    public final void updateEmptyState() {
        if (!filteredItems.isEmpty()) {
            gridList.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
        } else {
            gridList.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
            container.removeAllViews();

            // The view is inflated without a parent and then added to container, after old
            // children were removed.
            @SuppressLint("InflateParams") View emptyView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_empty_view, null);
            emptyView.findViewById(R.id.tv_empty_title).setVisibility(View.GONE);
            container.addView(emptyView);
        }
    }


    @Override
    public final void onDestroy() {
        // A dialog still showing is cancelled before the window is torn down.
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Back simply closes this screen and sets no result.
                    finish();
                    return true;

                case KeyEvent.KEYCODE_HOME:
                    AppUtils.openHome(this);
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
