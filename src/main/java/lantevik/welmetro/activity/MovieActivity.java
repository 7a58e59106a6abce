/*
 * Shows a landscape movie browser: a vertical category list next to a paged grid of movie cards.
 * onCreate sets up views, managers and toolbar buttons, then posts a main-thread task to begin
 * loading. fetchItems reads page, categoryId and categoryType and starts AsyncLoader when the
 * "pageType" extra is "playlist", otherwise MovieSeriesLoader. Results land in streamList and are
 * shown through updateAdapter and setEmpty. Selecting a category cancels both loaders, clears
 * streamList, sets the category fields and posts another task.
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

import callback.ImageLoadCallback;


import app.welmetro.listeners.MovieItemListener;
import app.welmetro.listeners.MovieLoadRunnable;
import app.welmetro.listeners.MovieToolbarClickListener;
import app.welmetro.listeners.MovieLoadCallback;
import app.welmetro.listeners.FragmentHolder;
import app.welmetro.listeners.WindowInsetsPaddingListener;

import app.adapter.CardGridAdapter;
import app.adapter.CategoryAdapter;

import java.util.ArrayList;

import app.dialog.AppDialogs;

import app.iptv.task.AsyncLoader;
import app.iptv.task.MovieSeriesLoader;

import app.util.AppUtils;

import app.storage.RelayHelper;

import model.Category;

import app.lifecycle.WindowUtils;

import lantevik.welmetro.R;

public class MovieActivity extends BaseActivity {

    /**
     * Movies for the grid. Each CardGridAdapter built in updateAdapter receives this list, and
     * selectCategory clears it in place.
     */
    public ArrayList streamList;
    /**
     * Categories for the side list. selectedPosition and selectCategory read entries by index.
     */
    public ArrayList<Category> itemList;
    /**
     * Only the latest loader of each kind is kept, so selectCategory can cancel it.
     */
    public AsyncLoader playlistLoader;
    public MovieSeriesLoader onlineLoader;
    public ProgressDialog progressDialog;
    public RecyclerView gridRecycler, categoryRecycler;
    public CardGridAdapter movieAdapter;
    public CategoryAdapter categoryAdapter;
    public ProgressBar loadingBar;
    public FrameLayout emptyContainer;
    /**
     * In playlist mode category names act as ids; in online mode the category id is used. onCreate
     * replaces the default from the intent.
     */
    public String pageType = "online", categoryId = "0";
    /**
     * isCategoryChanged is set true by selectCategory. While isLoadMore is false, updateAdapter
     * replaces the adapter instead of appending rows.
     */
    public Boolean isCategoryChanged = false, isLoadMore = false, isFinished = false;
    /**
     * selectedPosition starts at 1, so openCategory needs at least two categories if it runs
     * before any selection.
     */
    public int page = 1, categoryType = 0, selectedPosition = 1;
    public RelayHelper relayHelper;
    public final ActivityResultLauncher<Intent> resultLauncher;
    public static final int DEFAULT_VALUE = 0;

    /**
     * The launcher is registered during construction, which satisfies the rule that registration
     * must precede the STARTED state.
     */
    public MovieActivity() {
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MovieItemListener(this, 0));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        p_2.a(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_list_layout), new WindowInsetsPaddingListener(14));

        WindowUtils.setupWindow(this);
        // Read before any branch that compares pageType, because onCreate and fetchItems both
        // depend on it.
        pageType = getIntent().getStringExtra("pageType");

        WindowUtils.applySecureFlag(this);
        WindowUtils.applyRtlLayout(this);

        ((TextView) findViewById(R.id.text_toolbar)).setText(getString(R.string.menu_movie));

        findViewById(R.id.root_list_layout).setBackgroundResource(AppUtils.getBackgroundResource(this));

        findViewById(R.id.icon_back_toolbar).setOnClickListener(new MovieToolbarClickListener(this, 3));
        // The back icon is hidden on TV boxes, where the remote's back key reaches onKeyDown.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.icon_back_toolbar).setVisibility(View.GONE);
        }

        loadingBar = findViewById(R.id.loadingBar);
        emptyContainer = findViewById(R.id.empty_container);
        gridRecycler = findViewById(R.id.grid_recycler_list);
        categoryRecycler = findViewById(R.id.create_playlist_recycler_view);

        progressDialog = new ProgressDialog(this);
        relayHelper = new RelayHelper(this, new MovieItemListener(this, 3));

        streamList = new ArrayList<>();
        itemList = new ArrayList<>();

        // setSpanCount replaces the initial span of 1: 6 columns on a TV box, otherwise 5.
        GridLayoutManager gridManager = new GridLayoutManager(this, 1);
        gridManager.setSpanCount(DeviceUtils.isTvBox(this) ? 6 : 5);
        gridRecycler.setLayoutManager(gridManager);
        gridRecycler.setItemAnimator(new DefaultItemAnimator());
        gridRecycler.addOnScrollListener(new FragmentHolder(this, gridManager, 3));

        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        LinearLayoutManager categoryManager = new LinearLayoutManager(this, 1, false);
        categoryRecycler.setLayoutManager(categoryManager);
        categoryRecycler.setItemAnimator(new DefaultItemAnimator());

        findViewById(R.id.btn_refresh_list).setOnClickListener(new MovieToolbarClickListener(this, 0));
        findViewById(R.id.btn_search_list).setOnClickListener(new MovieToolbarClickListener(this, 1));
        // The playlist button gets a listener only outside playlist mode; in playlist mode it is
        // hidden.
        if (pageType.equals("playlist")){
            findViewById(R.id.btn_playlist).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btn_playlist).setOnClickListener(new MovieToolbarClickListener(this, 2));
        }

        // The zero-delay post runs the task on a later main-loop pass, after onCreate has finished
        // setting up the views.
        new Handler(Looper.getMainLooper()).postDelayed(new MovieLoadRunnable(this, 2), 0);
    }

    /**
     * Each call replaces the stored loader of its kind. categoryType is passed only to
     * MovieSeriesLoader.
     */
    public void fetchItems(){
        if (pageType.equals("playlist")){
            playlistLoader = new AsyncLoader(MovieActivity.this, page, categoryId,
                    new MovieLoadCallback(this, 1));
            playlistLoader.execute();
        } else {
            onlineLoader = new MovieSeriesLoader(MovieActivity.this, page, categoryId, categoryType,
                    new ImageLoadCallback(this, 16));
            onlineLoader.execute();
        }
    }

    /**
     * Checks the category name at selectedPosition. A name AppUtils flags goes through an input
     * dialog with that position; any other name posts the task straight away.
     */
    public void openCategory(){
        if (AppUtils.isAdultContent(itemList.get(selectedPosition).name)){
            AppDialogs.showInputDialog(MovieActivity.this, selectedPosition,
                    new MovieItemListener(this, 2));
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new MovieLoadRunnable(this, 1), 0);
        }
    }

    public void selectCategory(int position) {
        // Positions outside itemList are ignored, so nothing is cancelled or cleared.
        if (position < 0 || position >= itemList.size()) return;
        selectedPosition = position;
        if (pageType.equals("playlist")){
            categoryId = itemList.get(position).name;
        } else {
            categoryId = itemList.get(position).id;
        }
        categoryAdapter.setSelectedPosition(position);
        // Both loaders are cancelled before the list is emptied, so the previous category's
        // request is asked to stop first.
        if (playlistLoader != null) playlistLoader.cancel();
        if (onlineLoader != null) onlineLoader.cancel();
        isCategoryChanged = true;
        if (!streamList.isEmpty()) {
            streamList.clear();
        }
        // The adapter must be notified after the clear, or the grid would keep rows missing from
        // streamList.
        if (movieAdapter != null) movieAdapter.notifyDataSetChanged();

        if (!pageType.equals("playlist")){
            // Online mode derives categoryType from the id. For example, "03" gives 3, and an id
            // such as "42" gives 0.
            switch (itemList.get(position).id){
                case "01":
                    categoryType = 1;
                    break;
                case "02":
                    categoryType = 2;
                    break;
                case "03":
                    categoryType = 3;
                    break;
                default:
                    categoryType = 0;
            }
        }
        new Handler(Looper.getMainLooper()).postDelayed(new MovieLoadRunnable(this, 0), 0);
    }

    /**
     * A fresh load rebuilds the adapter and rechecks the empty state. A load-more reports the
     * added items, the last ones in the list.
     */
    public void updateAdapter(int added) {
        if (Boolean.FALSE.equals(isLoadMore)) {
            movieAdapter = new CardGridAdapter(this, streamList, new MovieItemListener(this, 5));
            gridRecycler.setAdapter(movieAdapter);
            gridRecycler.scheduleLayoutAnimation();
            setEmpty();
        } else {
            // Example: with 40 movies after appending 20, rows 20 to 39 are reported as inserted.
            // movieAdapter must already exist on this path.
            movieAdapter.notifyItemRangeInserted(streamList.size() - added, added);
        }
    }

    /**
     * Makes the grid visible when streamList has items, otherwise shows the empty view.
     */
    public void setEmpty() {
        if (!streamList.isEmpty()) {
            gridRecycler.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            gridRecycler.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Clearing first keeps the container to a single empty view when several empty loads
            // arrive.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View emptyView = inflater.inflate(R.layout.empty_text_view, null);
            emptyContainer.addView(emptyView);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events count here. Back finishes the screen, Home calls AppUtils.openHome,
        // and other keys reach the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN){
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if(keyCode == KeyEvent.KEYCODE_HOME){
                AppUtils.openHome(MovieActivity.this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Cancelling a visible progress dialog before super.onDestroy keeps its window from
        // outliving the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }
}
