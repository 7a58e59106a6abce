/*
 * Shows a landscape grid of filtered items with a category list beside it. onCreate builds the
 * views and posts a SwitchRunnable to the main looper. selectCategory stores the chosen category,
 * cancels any running OnlineLoader, empties the results and posts a CategoryLoadRunnable. loadData
 * starts a fetch for the current page, category and sort order and keeps it in fetchTask so a
 * later selection can cancel it. updateEmptyView toggles between the grid and an info view
 * depending on whether selectedItems is empty.
 */
package lantevik.welmetro.activity;

import runnable.CategoryLoadRunnable;

import androidx.recyclerview.widget.DefaultItemAnimator;

import androidx.core.view.ViewCompat;
import S.S_2;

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

import androidx.activity.p_2;
import androidx.annotation.NonNull;
import androidx.nemosofts.BaseActivity;
import androidx.lantevik.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryAdapter;
import app.adapter.ListAdapter;
import app.dispatch2.LoaderCallback;
import loader.OnlineLoader;
import app.welmetro.listeners.FilterClickListener;
import app.welmetro.listeners.FragmentHolder;
import app.welmetro.listeners.WindowInsetsPaddingListener;
import app.tasks.SwitchRunnable;

import java.util.ArrayList;
import java.util.WeakHashMap;

import model.Category;

import lantevik.welmetro.R;

import app.util.AppUtils;

import app.lifecycle.WindowUtils;

public class FilterActivity extends BaseActivity {

    public ProgressBar progressBar;
    public RecyclerView gridRecyclerView, sortRecyclerView;
    public FrameLayout filterContainer;
    public ListAdapter filterAdapter;
    public CategoryAdapter categoryAdapter;
    public ProgressDialog progressDialog;
    /**
     * Grid results. selectCategory clears this list and updateEmptyView reads it to choose what to
     * show.
     */
    public ArrayList selectedItems;
    public ArrayList<Category> filterItems;
    /**
     * Boxed Booleans shared with the scroll listener and callbacks; they start false and
     * selectCategory sets loading to true.
     */
    public Boolean loading = false, hasMore = false, hasFilter = false;
    /**
     * Page number passed to OnlineLoader; it starts at 1.
     */
    public int page = 1;
    public static final int DEFAULT_FLAG = 0;
    public String categoryId = "0";
    /**
     * selectedPosition starts at 1 and is only replaced once a valid selection passes through
     * selectCategory.
     */
    public int sortOrder = DEFAULT_FLAG, selectedPosition = 1;

    /**
     * Kept so selectCategory can cancel a fetch that is still running.
     */
    public OnlineLoader fetchTask;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_filter;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        p_2.a(this);

        WeakHashMap viewMap = S_2.a;
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.drawer_layout), new WindowInsetsPaddingListener(7));

        WindowUtils.setupWindow(this);
        WindowUtils.applyRtlLayout(this);
        WindowUtils.applySecureFlag(this);

        findViewById(R.id.drawer_layout).setBackgroundResource(AppUtils.getBackgroundResource(this));

        findViewById(R.id.btn_close).setOnClickListener(new FilterClickListener(this,0));
        if (DeviceUtils.isTvBox(this))
            findViewById(R.id.btn_close).setVisibility(View.GONE);

        progressDialog = new ProgressDialog(this);
        selectedItems = new ArrayList<>();
        filterItems = new ArrayList<>();
        ((TextView)findViewById(R.id.tv_title)).setText(getString(R.string.filter));

        progressBar = findViewById(R.id.progressBar);
        filterContainer = findViewById(R.id.filterContainer);

        findViewById(R.id.empty_ll).setOnClickListener(new FilterClickListener(this,1));

        gridRecyclerView = findViewById(R.id.gridRecyclerView);
        final GridLayoutManager grid = new GridLayoutManager(this, 1);
        // Six columns on a TV box and five elsewhere.
        grid.setSpanCount(DeviceUtils.isTvBox(this) ? 6 : 5);
        gridRecyclerView.setLayoutManager(grid);
        gridRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The scroll listener gets the same grid manager so it can read the grid's scroll
        // position.
        gridRecyclerView.addOnScrollListener(new FragmentHolder(this, grid,0));

        sortRecyclerView = findViewById(R.id.sort_category_recyclerView);
        sortRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        sortRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // With a zero delay the runnable still runs only after onCreate returns, on a later pass
        // of the main loop.
        new Handler(Looper.getMainLooper()).postDelayed(new SwitchRunnable(this, 7), DEFAULT_FLAG);
        // INVISIBLE, not GONE, so the button keeps its space in the layout.
        findViewById(R.id.btn_search).setVisibility(View.INVISIBLE);

    }

    public final void selectCategory(int position) {
        // Out-of-range positions, including any position when filterItems is empty, are ignored
        // and nothing else changes.
        if (position <0 || position >= filterItems.size()) return;

        selectedPosition = position;
        categoryId = filterItems.get(position).id;

        // categoryAdapter must already be set, or this throws NullPointerException.
        categoryAdapter.setSelectedPosition(position);

        // Cancelling first keeps results for the previous category from reaching the cleared list.
        if (fetchTask != null) fetchTask.cancel();
        if (!selectedItems.isEmpty()) selectedItems.clear();

        if (filterAdapter != null) filterAdapter.notifyDataSetChanged();
        // Set before the load is posted, so the flag is already true when the runnable starts.
        loading = true;
        new Handler(Looper.getMainLooper()).postDelayed(new CategoryLoadRunnable(this, position, 2), DEFAULT_FLAG);
    }

    public final void loadData(){
        // Uses the current field values, so page, categoryId and sortOrder must be set before
        // calling.
        fetchTask = new OnlineLoader(this, page, categoryId, sortOrder, new LoaderCallback(this, 22));
        fetchTask.execute();
    }

    public final void updateEmptyView() {
        if (!selectedItems.isEmpty()) {
            gridRecyclerView.setVisibility(View.VISIBLE);
            filterContainer.setVisibility(View.GONE);
        } else {
            gridRecyclerView.setVisibility(View.GONE);
            filterContainer.setVisibility(View.VISIBLE);
            // Clearing first stops repeated calls from stacking several info views in the
            // container.
            filterContainer.removeAllViews();
            // Inflated with no parent, then added by hand; the button_info view is hidden.
            View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_info_view, null);
            view.findViewById(R.id.button_info).setVisibility(View.GONE);
            filterContainer.addView(view);
        }
    }


    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK){
                finish();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_HOME) { // If Home is Pressed
                AppUtils.openHome(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onDestroy() {
        // A dialog still showing is cancelled before the activity's window goes away.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.cancel();
        super.onDestroy();
    }


}
