/*
 * Shows a landscape live-channel browser with a vertical category list and a grid of streams that
 * fills in pages. onCreate finds the views, sets up both lists and the toolbar buttons, then posts
 * a task to the main thread that starts the first load. fetchItems reads the shared page,
 * categoryId and categoryType fields and starts one of two loaders, chosen by the "pageType"
 * extra, each reporting to its own callback. updateAdapter and updateEmptyState then show the
 * results in streamList. selectCategory cancels both loaders, clears streamList and posts a new
 * task, so the category fields are already set when that task runs.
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


import app.welmetro.listeners.LiveTvClickListener;
import app.welmetro.listeners.LiveTvDataCallback;
import app.welmetro.listeners.LiveTvListener;
import app.welmetro.listeners.LiveTvRefreshTask;
import app.welmetro.listeners.FragmentHolder;
import app.welmetro.listeners.WindowInsetsPaddingListener;

import app.adapter.CategoryAdapter;
import app.adapter.ListAdapter;

import java.util.ArrayList;

import app.dialog.AppDialogs;

import app.iptv.task.AsyncLoader;
import loader.OnlineLoader;

import app.util.AppUtils;

import app.storage.RelayHelper;

import model.Category;

import app.lifecycle.WindowUtils;

import lantevik.welmetro.R;

public class LiveTvActivity extends BaseActivity {

    /**
     * Loaded streams for the grid. selectCategory clears this list in place and updateAdapter
     * hands it to each new ListAdapter.
     */
    public ArrayList streamList;
    /**
     * Categories for the side list. selectedPosition and selectCategory index into it, so it must
     * hold an entry at any position they use.
     */
    public ArrayList<Category> itemList;
    /**
     * Only the latest loader of each kind is kept, so selectCategory can cancel it before a new
     * load starts.
     */
    public AsyncLoader playlistLoader;
    public OnlineLoader onlineLoader;
    public ProgressDialog progressDialog;
    public ListAdapter channelAdapter;
    public CategoryAdapter categoryAdapter;
    public FrameLayout emptyContainer;
    public RecyclerView gridRecycler, categoryRecycler;
    public ProgressBar loadingBar;
    /**
     * pageType "playlist" selects AsyncLoader and uses category names as ids. Any other value
     * selects OnlineLoader and uses category ids. onCreate overwrites the default with the intent
     * extra.
     */
    public String pageType = "online", categoryId = "0";
    /**
     * Wrapper Booleans, compared through Boolean.FALSE.equals. While adapterReady is false,
     * updateAdapter builds a new adapter instead of inserting rows.
     */
    public Boolean dataLoaded = false, adapterReady = false, reloadPending = false;
    /**
     * selectedPosition starts at 1, so openCategory needs at least two categories if it runs
     * before selectCategory. categoryType stays 0 in playlist mode.
     */
    public int page = 1, categoryType = 0, selectedPosition = 1;
    public RelayHelper relayHelper;
    public final ActivityResultLauncher<Intent> resultLauncher;
    public static final int UNSET_INDEX = 0;

    /**
     * The result launcher is registered in the constructor, because registerForActivityResult must
     * be called before the activity reaches STARTED.
     */
    public LiveTvActivity() {
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new LiveTvListener(this, 3));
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
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_list_layout), new WindowInsetsPaddingListener(12));

        WindowUtils.setupWindow(this);

        // Every later playlist-or-online branch reads this value, so it is set before the buttons
        // and loaders that depend on it.
        pageType = getIntent().getStringExtra("pageType");

        WindowUtils.applySecureFlag(this);
        WindowUtils.applyRtlLayout(this);

        ((TextView) findViewById(R.id.text_toolbar)).setText(getString(R.string.menu_live_tv));

        findViewById(R.id.root_list_layout).setBackgroundResource(AppUtils.getBackgroundResource(this));

        findViewById(R.id.icon_back_toolbar).setOnClickListener(new LiveTvClickListener(this, 0));
        // On a TV box the toolbar back icon is hidden. The remote's back key is handled by
        // onKeyDown instead.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.icon_back_toolbar).setVisibility(View.GONE);
        }

        loadingBar = findViewById(R.id.loadingBar);
        emptyContainer = findViewById(R.id.empty_container);
        gridRecycler = findViewById(R.id.grid_recycler_list);
        categoryRecycler = findViewById(R.id.create_playlist_recycler_view);

        progressDialog = new ProgressDialog(this);
        relayHelper = new RelayHelper(this, new LiveTvListener(this, 4));

        streamList = new ArrayList<>();
        itemList = new ArrayList<>();

        // The span of 1 given here is replaced at once: 6 columns on a TV box, 5 elsewhere.
        GridLayoutManager gridManager = new GridLayoutManager(this, 1);
        gridManager.setSpanCount(DeviceUtils.isTvBox(this) ? 6 : 5);
        gridRecycler.setLayoutManager(gridManager);
        gridRecycler.setItemAnimator(new DefaultItemAnimator());
        gridRecycler.addOnScrollListener(new FragmentHolder(this, gridManager, 2));

        // Orientation 1 is LinearLayoutManager.VERTICAL, and the list is not reversed.
        LinearLayoutManager categoryManager = new LinearLayoutManager(this, 1, false);
        categoryRecycler.setLayoutManager(categoryManager);
        categoryRecycler.setItemAnimator(new DefaultItemAnimator());

        findViewById(R.id.btn_refresh_list).setOnClickListener(new LiveTvClickListener(this, 1));
        findViewById(R.id.btn_search_list).setOnClickListener(new LiveTvClickListener(this, 2));
        // In playlist mode the playlist button is hidden and gets no listener.
        if (pageType.equals("playlist")){
            findViewById(R.id.btn_playlist).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btn_playlist).setOnClickListener(new LiveTvClickListener(this, 3));
        }

        // A zero delay still defers the task until onCreate has returned, after all views and
        // managers are set.
        new Handler(Looper.getMainLooper()).postDelayed(new LiveTvRefreshTask(this, 1), 0);
    }

    /**
     * Each call replaces the stored loader of its kind. Both loaders get the current page and
     * categoryId; only the online loader also gets categoryType.
     */
    public void fetchItems(){
        if (pageType.equals("playlist")){
            playlistLoader = new AsyncLoader(LiveTvActivity.this, page, categoryId,
                    new LiveTvDataCallback(this, 1));
            playlistLoader.execute();
        } else {
            onlineLoader = new OnlineLoader(LiveTvActivity.this, page, categoryId, categoryType,
                    new ImageLoadCallback(this, 14));
            onlineLoader.execute();
        }
    }

    /**
     * Checks the name of the category at selectedPosition. A name that AppUtils flags opens an
     * input dialog and passes the position to its listener; any other name posts the task
     * directly.
     */
    public void openCategory(){
        if (AppUtils.isAdultContent(itemList.get(selectedPosition).name)){
            AppDialogs.showInputDialog(LiveTvActivity.this, selectedPosition,
                    new LiveTvListener(this, 2));
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new LiveTvRefreshTask(this, 0), 0);
        }
    }

    public void selectCategory(int position) {
        // Out-of-range positions are ignored, leaving the selection and the loaders untouched.
        if (position < 0 || position >= itemList.size()) return;
        selectedPosition = position;
        if (pageType.equals("playlist")){
            categoryId = itemList.get(position).name;
        } else {
            categoryId = itemList.get(position).id;
        }
        categoryAdapter.setSelectedPosition(position);
        // Both stored loaders are cancelled before the list is emptied, so a request for the
        // previous category is asked to stop first.
        if (playlistLoader != null) playlistLoader.cancel();
        if (onlineLoader != null) onlineLoader.cancel();
        dataLoaded = true;
        if (!streamList.isEmpty()) {
            streamList.clear();
        }
        // RecyclerView needs to be told after the clear; otherwise the grid would still lay out
        // rows that are no longer in streamList.
        if (channelAdapter != null) channelAdapter.notifyDataSetChanged();

        if (!pageType.equals("playlist")){
            // Maps a special id to a type passed to OnlineLoader. For example, id "02" gives
            // categoryType 2, and any id other than "01", "02" or "03", such as "15", gives 0.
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
        new Handler(Looper.getMainLooper()).postDelayed(new LiveTvRefreshTask(this, 2), 0);
    }

    /**
     * When this is not a load-more, the adapter is rebuilt and the empty state is rechecked. On a
     * load-more the added items, the last ones in the list, are reported.
     */
    public void updateAdapter(int added) {
        if (Boolean.FALSE.equals(adapterReady)) {
            channelAdapter = new ListAdapter(this, streamList, new LiveTvListener(this, 0));
            gridRecycler.setAdapter(channelAdapter);
            gridRecycler.scheduleLayoutAnimation();
            updateEmptyState();
        } else {
            // Example: streamList grew from 20 to 30 with added = 10, so rows 20 to 29 are
            // reported. This branch expects channelAdapter to exist already.
            channelAdapter.notifyItemRangeInserted(streamList.size() - added, added);
        }
    }

    /**
     * Chooses between the grid and the empty view from whether streamList has items.
     */
    public void updateEmptyState() {
        if (!streamList.isEmpty()) {
            gridRecycler.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            gridRecycler.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Old children are removed first, so repeated empty results show one empty view rather
            // than several stacked ones.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View emptyView = inflater.inflate(R.layout.empty_text_view, null);
            emptyContainer.addView(emptyView);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events are handled here. Back closes the screen, Home goes through
        // AppUtils.openHome, and every other key falls through to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN){
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if(keyCode == KeyEvent.KEYCODE_HOME){
                AppUtils.openHome(LiveTvActivity.this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // An open progress dialog is cancelled before super.onDestroy, so its window does not
        // outlive the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }
}
