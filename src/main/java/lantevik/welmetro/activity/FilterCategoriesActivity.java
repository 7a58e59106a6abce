/*
 * Shows a landscape screen with a three-column grid of categories and a placeholder for when the
 * list is empty. onCreate builds the views, the presenter, the category store and the empty list.
 * It then starts a LoadTask last, so everything that task may touch already exists. The fields are
 * public, and each helper built here is passed this activity. updateEmptyState switches between
 * grid and placeholder from the size of categories, and finishWithResult decides whether the back
 * key returns categoryType to the caller.
 */
package lantevik.welmetro.activity;

import app.iptv.IptvStore;

import app.welmetro.listeners.LoadTask;
import app.welmetro.listeners.WindowInsetsPaddingListener;

import actions.SettingsClickListener;

import androidx.recyclerview.widget.DefaultItemAnimator;

import androidx.core.view.ViewCompat;

import app.lifecycle.WindowUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.p_2;
import app.welmetro.listeners.BackPressCallback;
import androidx.nemosofts.BaseActivity;
import androidx.lantevik.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.storage.StreamDatabase;

import java.util.ArrayList;

import lantevik.welmetro.R;

import app.util.AppUtils;

public class FilterCategoriesActivity extends BaseActivity {

    public final static int DEFAULT_VALUE = 0;
    public String selectedType;
    /**
     * This default only lasts until onCreate, which overwrites it with the "cat_type" extra; if
     * the intent lacks that extra the field becomes null.
     */
    public String categoryType = "live";
    /**
     * Only when this is true does finishWithResult attach RESULT_OK and page_type; otherwise the
     * activity finishes without setting a result.
     */
    public boolean resultRequested = false;
    public ProgressDialog progressDialog;
    public IptvStore presenter;
    /**
     * Raw list whose emptiness alone decides whether the grid or the placeholder is shown.
     */
    public ArrayList categories;
    public StreamDatabase categoryAdapter;
    public RecyclerView recyclerView;
    public FrameLayout container;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_filter_categories;
    }

    @SuppressLint({"SourceLockedOrientationActivity", "ClickableViewAccessibility"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set landscape orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        p_2.a(this);
        View root = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(root, new WindowInsetsPaddingListener(8));
        WindowUtils.setupWindow(this);
        // getStringExtra returns null when the extra is absent, and that null would later be sent
        // back as page_type.
        categoryType = getIntent().getStringExtra("cat_type");
        WindowUtils.applySecureFlag(this);
        WindowUtils.applyRtlLayout(this);
        // Set background
        findViewById(R.id.main).setBackgroundResource(AppUtils.getBackgroundResource(this));
        // Set settings button click listener
        findViewById(R.id.iv_main_settings).setOnClickListener(new SettingsClickListener(this,  18));
        // The listener is attached first and the button is then hidden on TV boxes, so it only
        // responds on other devices.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_main_settings).setVisibility(View.GONE);
        }
        progressDialog = new ProgressDialog(this);
        presenter = new IptvStore(this, 6);
        categoryAdapter = new StreamDatabase(this);
        categories = new ArrayList<>();
        container = findViewById(R.id.rl_empty_view);
        recyclerView = findViewById(R.id.rv_filter_category);
        // Three columns are passed to the constructor and set again on the next line, so the grid
        // stays at three either way.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanCount(3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Tied to this activity's lifecycle, so the dispatcher drops the callback when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 6));
        new LoadTask(this, 5).execute();
    }

    /**
     * Call after categories changes: a non-empty list shows the grid, and an empty one rebuilds
     * the placeholder inside container.
     */
    public final void updateEmptyState() {
        if (!categories.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
            if (DeviceUtils.isTvBox(this)) {
                // On TV boxes the grid takes focus so that D-pad navigation starts inside it.
                recyclerView.requestFocus();
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated empty-state calls from stacking several placeholder
            // views.
            container.removeAllViews();
            @SuppressLint("InflateParams") View emptyView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_empty_view, null);
            // The placeholder is shown without its title line.
            emptyView.findViewById(R.id.tv_empty_title).setVisibility(View.GONE);
            container.addView(emptyView);
        }
    }


    @Override
    public final void onDestroy() {
        // Cancels a dialog still on screen so it does not outlive the activity's window.
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key presses are handled; key releases fall through to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Back goes through finishWithResult so that the requested result is set
                    // before the screen closes.
                    finishWithResult();
                    return true;

                case KeyEvent.KEYCODE_HOME:
                    AppUtils.openHome(this);
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Example: if resultRequested is true and categoryType is "live", the caller receives
     * RESULT_OK with page_type "live"; if it is false, the screen just finishes.
     */
    public final void finishWithResult() {
        if (resultRequested) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("page_type", categoryType);
            setResult(RESULT_OK, resultIntent);
        }
        finish();
    }
}
