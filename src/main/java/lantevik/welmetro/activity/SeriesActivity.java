/*
 * Shows a landscape series screen built on two RecyclerViews: rv_data on a grid with a scroll
 * listener, and pagination_rv_items in a vertical list. Page, category id, category index and
 * format type sit in public fields that the listener and task objects built here receive along
 * with the activity. onCreate wires the views and posts a start-up task. selectCategory resets the
 * shown items, derives a format type from the category id and posts a reload, while loadSeries
 * starts a MovieSeriesLoader from the current page, category and format. Categories whose names
 * AppUtils marks as adult go through an input dialog before continuing.
 */
package lantevik.welmetro.activity;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.DefaultItemAnimator;

import androidx.core.view.ViewCompat;

import android.content.Context;
import android.content.Intent;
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

import androidx.activity.p_2;
import androidx.nemosofts.BaseActivity;
import androidx.lantevik.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CardGridAdapter;
import app.adapter.CategoryAdapter;
import app.dialog.AppDialogs;
import app.iptv.task.MovieSeriesLoader;
import app.storage.RelayHelper;
import app.welmetro.listeners.FragmentHolder;
import app.welmetro.listeners.SeriesActivityListener;
import app.welmetro.listeners.SeriesActivityTask;
import app.welmetro.listeners.SeriesButtonClickListener;
import app.welmetro.listeners.WindowInsetsPaddingListener;

import callback.ImageLoadCallback;


import java.util.ArrayList;

import model.Category;

import lantevik.welmetro.R;

import app.lifecycle.WindowUtils;

import app.util.AppUtils;

public class SeriesActivity extends BaseActivity {

    public FrameLayout emptyContainer;
    /**
     * Raw lists: elements of categories are cast to Category wherever they are read, so only
     * Category objects may be put into it.
     */
    public ArrayList seriesItems, categories;
    public CategoryAdapter categoryAdapter;
    public RecyclerView categoryList, seriesList;
    public ProgressDialog loadingDialog;
    public static final int defaultIndex = 0;
    /**
     * Boxed Booleans; selectCategory sets loadingFlag to true before a reload is posted.
     */
    public Boolean loadingFlag = false, refreshFlag = false, pendingFlag = false;
    /**
     * selectedIndex starts at 1, not 0. ensureCategoryLoaded reads categories at this index
     * without a bounds check, so the list must be long enough for it.
     */
    public int selectedPage = 1, formatType = 0, selectedIndex = 1;
    /**
     * Stays "0" until selectCategory copies the id of a real category here; loadSeries passes
     * whatever value is current.
     */
    public String categoryId = "0";
    public MovieSeriesLoader seriesFetcher;
    public RelayHelper seriesLoader;
    public CardGridAdapter gridAdapter;
    public ProgressBar loadingBar;
    /**
     * Registered while the field is initialised because registerForActivityResult must run before
     * the activity reaches the STARTED state.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SeriesActivityListener(this, 0));

    @Override
    public int getLayoutId() {
        return R.layout.activity_series;
    }

    /**
     * Each call creates a fresh loader and keeps it in seriesFetcher, so that selectCategory can
     * cancel the request that is still running. The page, category and format are read at the
     * moment of the call.
     */
    public void loadSeries() {
        seriesFetcher = new MovieSeriesLoader(this, selectedPage, categoryId, formatType,
                new ImageLoadCallback(this, 18));
        seriesFetcher.execute();
    }

    /**
     * Category names that AppUtils flags go through an input dialog whose listener uses mode 2.
     * Any other category continues straight to task mode 1.
     */
    public void ensureCategoryLoaded() {
        if (AppUtils.isAdultContent(((Category) categories.get(selectedIndex)).name)) {
            AppDialogs.showInputDialog(this, selectedIndex,
                    new SeriesActivityListener(this, 2));
        }else {
            // Posting with a delay of 0 still defers the task until the current main-thread
            // message has finished, instead of running it inline.
            new Handler(Looper.getMainLooper()).postDelayed(new SeriesActivityTask(this, 1), 0L);
        }
    }

    /**
     * An index below 0 or at or past the size does nothing. For example, with 4 categories, index
     * 4 leaves every field unchanged.
     */
    public void selectCategory(int index) {
        if (index < 0 || index >= categories.size()) {
            return;
        }
        selectedIndex = index;
        categoryId = ((Category) categories.get(selectedIndex)).id;
        categoryAdapter.setSelectedPosition(selectedIndex);
        // The previous loader is cancelled so a request for the old category is not left running
        // against the list that is about to be cleared.
        if (seriesFetcher != null) {
            seriesFetcher.cancel();
        }
        loadingFlag = true;
        // The adapter is notified after clearing so it never holds positions into the emptied
        // list.
        if (!seriesItems.isEmpty()) {
            seriesItems.clear();
        }
        if (gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();
        }
        // The format type comes from the category id: "01" gives 1, "02" gives 2 and "03" gives 3.
        // Any other id, for example "7", falls back to 0.
        switch (((Category) categories.get(selectedIndex)).id) {
            case "01" :
                formatType = 1;
                break;
            case "02" :
                formatType = 2;
                break;
            case "03" :
                formatType = 3;
                break;
            default:
                formatType = 0;
                break;
        }

        // The reload is posted only after the id, format and cleared list are all set, so the task
        // sees the new category.
        new Handler(Looper.getMainLooper()).postDelayed(new SeriesActivityTask(this, 0), 0L);

    }

    /**
     * The check is on seriesItems; the visibility of categoryList and emptyContainer is toggled
     * from it.
     */
    public void updateEmptyState() {
        if (!seriesItems.isEmpty()) {
            categoryList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            categoryList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Old children are removed first, so repeated calls with an empty list show one error
            // layout, not a stack of copies.
            emptyContainer.removeAllViews();
            View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_file_error, null);
            emptyContainer.addView(view);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        p_2.a(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main_layout), new WindowInsetsPaddingListener(24));
        WindowUtils.applySecureFlag(this);
        WindowUtils.setupWindow(this);
        WindowUtils.applyRtlLayout(this);
        ((TextView) findViewById(R.id.text_title)).setText(getString(R.string.title_tv_series));
        findViewById(R.id.main_layout).setBackgroundResource(AppUtils.getBackgroundResource(this));
        findViewById(R.id.btn_back).setOnClickListener(new SeriesButtonClickListener(this, 0));
        // The on-screen back button is hidden on TV boxes, where onKeyDown still handles the back
        // key.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.btn_back).setVisibility(View.GONE);
        }
        loadingBar = findViewById(R.id.pb_data);
        emptyContainer = findViewById(R.id.empty_container);
        categoryList = findViewById(R.id.rv_data);
        seriesList = findViewById(R.id.pagination_rv_items);
        loadingDialog = new ProgressDialog(this);
        seriesLoader = new RelayHelper(this, new SeriesActivityListener(this, 3));
        seriesItems = new ArrayList<>();
        categories = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        // The span of 1 given to the constructor is replaced at once: 6 columns on TV boxes, 5
        // otherwise.
        gridLayoutManager.setSpanCount(DeviceUtils.isTvBox(this) ? 6 : 5);
        categoryList.setLayoutManager(gridLayoutManager);
        categoryList.setItemAnimator(new DefaultItemAnimator());
        categoryList.addOnScrollListener(new FragmentHolder(this, gridLayoutManager,4));

        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        seriesList.setLayoutManager(linearLayoutManager);
        seriesList.setItemAnimator(new DefaultItemAnimator());
        findViewById(R.id.btn_theme).setOnClickListener(new SeriesButtonClickListener(this, 1));
        findViewById(R.id.btn_search).setOnClickListener(new SeriesButtonClickListener(this, 2));
        findViewById(R.id.btn_category).setOnClickListener(new SeriesButtonClickListener(this, 3));
        // The start-up task is posted, so it runs after onCreate returns and the views above are
        // in place.
        new Handler(Looper.getMainLooper()).postDelayed(new SeriesActivityTask(this, 2), 0L);
    }

    @Override
    public void onDestroy() {
        // The dialog is cancelled before super.onDestroy so it is not left attached to a window
        // that is going away.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled. Back finishes the screen, Home goes through
        // AppUtils.openHome, and every other key goes to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.openHome(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
