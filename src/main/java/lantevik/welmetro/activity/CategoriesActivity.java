/*
 * Shows content categories in a two-column grid on a screen locked to landscape. onCreate sets up
 * the window, hides the settings button on TV boxes, and creates the progress dialog, the stores
 * and the relay helper. It then prepares an empty categories list and the grid, and last starts a
 * LoadTask. updateView chooses between the list and an inflated empty layout depending on whether
 * categories holds anything at the moment it is called. Back closes the screen and Home goes
 * through AppUtils.openHome.
 */
package lantevik.welmetro.activity;

import app.prefs.AppPrefs;

import actions.SettingsClickListener;

import androidx.recyclerview.widget.DefaultItemAnimator;

import androidx.core.view.ViewCompat;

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

import app.adapter.ChannelAdapter;
import app.iptv.IptvStore;
import app.storage.RelayHelper;
import app.welmetro.listeners.ChoiceCallback;
import app.welmetro.listeners.LoadTask;

import java.util.ArrayList;

import lantevik.welmetro.R;

import app.util.AppUtils;

public class CategoriesActivity extends BaseActivity {

    // ==========================================
    // UI COMPONENTS
    // ==========================================
    public ProgressDialog progressDialog;
    public static final int NO_VALUE = 0;
    public FrameLayout emptyContainer;

    // ==========================================
    // MANAGERS & DATA
    // ==========================================
    public AppPrefs presenter;
    public IptvStore iptvStore;
    public RelayHelper dataLoader;

    /**
     * Starts empty in onCreate; updateView reads only whether it is empty.
     */
    public ArrayList categories;
    public ChannelAdapter categoryAdapter;
    public RecyclerView categoriesList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_categories;
    }

    @SuppressLint({"MissingInflatedId", "SourceLockedOrientationActivity"})
    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);

        // EdgeToEdge above lets content draw behind the system bars, so the root view takes
        // padding from the window insets instead.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new WindowInsetsPaddingListener(28));
        WindowUtils.setupWindow(this);
        WindowUtils.applyRtlLayout(this);
        WindowUtils.applySecureFlag(this);

        findViewById(R.id.main).setBackgroundResource(AppUtils.getBackgroundResource(this));

        findViewById(R.id.menu).setOnClickListener(new SettingsClickListener(this, 15));
        // On TV boxes the settings button is hidden; it keeps its click listener but cannot be
        // reached while GONE.
        if(DeviceUtils.isTvBox(this)){
            findViewById(R.id.menu).setVisibility(View.GONE);
        }

        progressDialog = new ProgressDialog(this);
        iptvStore = new IptvStore(this, 6);
        presenter = new AppPrefs(this, 18);

        dataLoader = new RelayHelper(this, new ChoiceCallback(this));

        categories = new ArrayList<>();

        emptyContainer = findViewById(R.id.empty_container);
        categoriesList = findViewById(R.id.categories_list);

        // Two columns are set in the constructor; the setSpanCount call repeats the same value.
        final RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
        ((GridLayoutManager) layoutManager).setSpanCount(2);

        categoriesList.setLayoutManager(layoutManager);
        categoriesList.setItemAnimator(new DefaultItemAnimator());

        // Started only after every field above is set.
        new LoadTask(this, 3).execute();

    }

    // Shows the list, or the empty layout when there are no categories
    public void updateView() {
        if (!categories.isEmpty()) {  // we have categories loaded
            categoriesList.setVisibility(View.VISIBLE);  // show the list
            emptyContainer.setVisibility(View.GONE);

            // On TV boxes focus moves to the list so the remote can move through its items
            // straight away.
            if (DeviceUtils.isTvBox(this)) {
                categoriesList.requestFocus();
            }
        } else {  // no categories
            categoriesList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);

            // Clearing first keeps repeated calls from stacking a new empty layout on top of
            // earlier ones.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the layout's own root layout parameters are dropped
            // and the container's defaults apply.
            @SuppressLint("InflateParams") View emptyLayout = inflater.inflate(R.layout.layout_empty, null);
            // hides the progress bar of the empty layout
            emptyLayout.findViewById(R.id.progress_bar).setVisibility(View.GONE);
            emptyContainer.addView(emptyLayout);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels a still-visible dialog before the window goes away, which would otherwise raise
        // a leaked-window error.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press is handled; other actions and all other keys fall through to the default
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // User pressed back button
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
