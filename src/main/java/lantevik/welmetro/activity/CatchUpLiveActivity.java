/*
 * Shows the live channels of one catch-up category in a two-column grid, locked to landscape. The
 * category arrives as cat_id and cat_name intent extras, and the name is shown in a header after
 * the live TV label. onCreate builds a RelayHelper with a SearchPresenter bound to this activity
 * and an empty items list, then starts a LoadTask given this activity and 2. updateListVisibility
 * toggles between the grid and an empty placeholder. Back finishes the screen, Home opens home,
 * and onDestroy cancels a progress dialog that is still showing.
 */
package lantevik.welmetro.activity;

import actions.SettingsClickListener;
import app.ui.MultiTypeAdapter;

import androidx.recyclerview.widget.DefaultItemAnimator;

import androidx.core.view.ViewCompat;
import views.ViewTagStore;

import app.welmetro.listeners.WindowInsetsPaddingListener;

import app.lifecycle.WindowUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.nemosofts.BaseActivity;
import androidx.lantevik.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welmetro.listeners.LoadTask;
import app.welmetro.listeners.SearchPresenter;

import java.util.ArrayList;
import java.util.WeakHashMap;

import app.iptv.IptvStore;

import lantevik.welmetro.R;

import app.util.AppUtils;

import app.storage.RelayHelper;

public class CatchUpLiveActivity extends BaseActivity {

    public static final int DEFAULT_STATE;

    /**
     * Starts as "0" but onCreate overwrites it with the cat_id extra, which is null when the
     * caller did not supply one.
     */
    public String categoryId = "0";
    public IptvStore iptvStore;
    public ProgressDialog progressDialog;
    public RecyclerView recyclerView;
    public FrameLayout fl_empty;

    public RelayHelper adapter;
    public ArrayList items;
    /**
     * Here the loader is a MultiTypeAdapter, where the category screen declares a ChannelAdapter.
     */
    public MultiTypeAdapter loader;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_catchup;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        // reads the shared view map before the insets listener is installed
        WeakHashMap viewMap = ViewTagStore.viewMap;
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rv_container), new WindowInsetsPaddingListener( 27));
        WindowUtils.applySecureFlag(this);
        WindowUtils.setupWindow(this);
        WindowUtils.applyRtlLayout(this);
        findViewById(R.id.rv_container).setBackgroundResource(AppUtils.getBackgroundResource(this));

        View rv_back = findViewById(R.id.ib_go_to_back);
        rv_back.setOnClickListener(new SettingsClickListener(this, 14));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.ib_go_to_back).setVisibility(View.GONE);
        }
        // getStringExtra returns null for a missing key, so both categoryId and categoryName can
        // be null from this point on.
        categoryId = getIntent().getStringExtra("cat_id");
        String categoryName = getIntent().getStringExtra("cat_name");

        TextView textViewCategoryName = findViewById(R.id.tv_category);
        // The header is the live_tv string, " | ", then the name; for a category named News it
        // ends in " | News". A missing name is concatenated as the text "null".
        textViewCategoryName.setText(getString(R.string.live_tv)+" | "+categoryName);

        progressDialog = new ProgressDialog(CatchUpLiveActivity.this);
        iptvStore = new IptvStore(this, 6);

        // Unlike the category screen, the RelayHelper here gets a SearchPresenter wrapping this
        // activity.
        adapter = new RelayHelper(CatchUpLiveActivity.this, new SearchPresenter(this));

        items = new ArrayList<>();
        fl_empty = findViewById(R.id.errorLayout);
        recyclerView = findViewById(R.id.recyclerView_catch_up);
        // The span count is set in the constructor and again to 2; both give two columns.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        mLayoutManager.setSpanCount(2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Started last, after items, the views and categoryId are set. The task gets 2 where the
        // category screen passes 0.
        new LoadTask(this ,2).execute();
    }

    /**
     * Call after items changes. When it is empty the placeholder is rebuilt each time, so
     * it never duplicates, and its retry button is hidden. Otherwise the grid is shown, and on TV
     * boxes it takes focus.
     */
    public final void updateListVisibility() {
        // An empty list hides the grid and shows a fresh placeholder; this is also the state right
        // after onCreate, before the task fills anything.
        if (items.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            fl_empty.setVisibility(View.VISIBLE);
            fl_empty.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A null parent means the placeholder's root layout params are ignored, and fl_empty
            // lays it out instead.
            @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.layout_empty, null);
            view.findViewById(R.id.btn_retry).setVisibility(View.GONE);
            fl_empty.addView(view);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            fl_empty.setVisibility(View.GONE);
            if (DeviceUtils.isTvBox(CatchUpLiveActivity.this)) recyclerView.requestFocus();
        }
    }

    @Override
    public final void onDestroy() {
        // A dialog left showing at destroy time would leak its window. The null check also covers
        // an early destroy before onCreate set the field.
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down is handled: Back finishes and Home calls AppUtils.openHome. Every other
        // event goes to the base class.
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
