/*
 * Lists catch-up categories in a two-column grid, locked to landscape. onCreate builds the views,
 * an IptvStore, and a RelayHelper wrapping a CatchUpCategoryListener bound to this activity. It
 * then creates an empty items list and starts a LoadTask given this activity and 0. Its fields are
 * public, so the task and listeners holding the activity can reach the dialog, adapter, list and
 * views. updateListVisibility switches between the grid and an inflated empty placeholder based
 * only on whether items is empty. On TV boxes the back button is hidden and the grid takes focus.
 */
package lantevik.welmetro.activity;

import actions.SettingsClickListener;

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

import androidx.activity.EdgeToEdge;
import androidx.nemosofts.BaseActivity;
import androidx.lantevik.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welmetro.listeners.CatchUpCategoryListener;
import app.welmetro.listeners.LoadTask;

import app.adapter.ChannelAdapter;

import java.util.ArrayList;
import java.util.WeakHashMap;

import app.iptv.IptvStore;

import lantevik.welmetro.R;

import app.util.AppUtils;

import app.storage.RelayHelper;

public class CatchUpActivity extends BaseActivity {

    public static final int DEFAULT_STATE;

    public IptvStore iptvStore;
    public ProgressDialog progressDialog;
    public RecyclerView recyclerView;
    public FrameLayout fl_empty;

    public RelayHelper adapter;
    /**
     * A raw ArrayList, so element types are not checked here; updateListVisibility looks only at
     * whether it is empty.
     */
    public ArrayList items;
    public ChannelAdapter loader;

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
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rv_container), new WindowInsetsPaddingListener( 25));
        WindowUtils.applySecureFlag(this);
        WindowUtils.setupWindow(this);
        WindowUtils.applyRtlLayout(this);
        findViewById(R.id.rv_container).setBackgroundResource(AppUtils.getBackgroundResource(this));

        View rv_back = findViewById(R.id.ib_go_to_back);
        rv_back.setOnClickListener(new SettingsClickListener(this, 12));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.ib_go_to_back).setVisibility(View.GONE);
        }
        progressDialog = new ProgressDialog(CatchUpActivity.this);
        iptvStore = new IptvStore(this, 6);

        // The RelayHelper gets this activity plus a CatchUpCategoryListener wrapping it, so the
        // listener can call back into the activity's public fields.
        adapter = new RelayHelper(CatchUpActivity.this, new CatchUpCategoryListener(this));

        items = new ArrayList<>();
        fl_empty = findViewById(R.id.errorLayout);
        recyclerView = findViewById(R.id.recyclerView_catch_up);
        // The span count is passed to the constructor and then set again to 2, so the grid always
        // has two columns.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        mLayoutManager.setSpanCount(2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The load starts last in onCreate, after items, fl_empty and recyclerView are assigned,
        // so every field the task can reach through the activity is already set.
        new LoadTask(this ,0).execute();
    }

    /**
     * Call after items changes. When it is empty, the placeholder is rebuilt from scratch
     * each time so repeated calls never stack copies, and its retry button is hidden.
     */
    public final void updateListVisibility() {
        // An empty list, including the initial one before anything is loaded, hides the grid and
        // shows the placeholder.
        if (items.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            fl_empty.setVisibility(View.VISIBLE);
            fl_empty.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent drops the root's layout params from the XML; fl_empty
            // applies its own when the view is added.
            @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.layout_empty, null);
            view.findViewById(R.id.btn_retry).setVisibility(View.GONE);
            fl_empty.addView(view);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            fl_empty.setVisibility(View.GONE);
            // On TV boxes the grid takes focus once it has items, so the remote can move through
            // them at once.
            if (DeviceUtils.isTvBox(CatchUpActivity.this)) recyclerView.requestFocus();
        }
    }

    @Override
    public final void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window; cancelling
        // it first prevents that. The null check covers destruction before onCreate assigned the
        // dialog.
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes directly with no confirmation, and Home goes through AppUtils.openHome.
        // Key-up events and other keys reach the base class.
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
