/*
 * Shows a landscape search screen that starts a background search when the search button is
 * pressed, with results shown in a six-column grid. Which task class, playlist flag and callback
 * object are used depends on the "page" intent extra. onCreate finds the views and stores them in
 * fields, so it must run before performSearch or setLoading touch them. setLoading switches
 * between the results list and an empty-state view, and the Back and Home keys are handled
 * directly.
 */
package lantevik.welmetro.activity;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.dispatch2.LoaderCallback;

import androidx.core.view.ViewCompat;

import app.lifecycle.WindowUtils;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.activity.EdgeToEdge;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welmetro.listeners.SearchEditorListener;
import app.welmetro.listeners.SearchResultCallback;
import app.welmetro.listeners.WindowInsetsPaddingListener;

import app.iptv.task.LiveSearchTask;
import app.iptv.task.SeriesSearchTask;

import lantevik.welmetro.R;

import app.util.AppUtils;

public class SearchActivity extends BaseActivity {

    /**
     * Public view references, assigned in onCreate and null before it runs.
     */
    public FrameLayout emptyContainer;
    public ProgressBar progressBar;
    public RecyclerView rv;
    public EditText searchInput;
    /**
     * Value of the "page" extra, used to pick the branch in performSearch; it stays null when the
     * extra is absent.
     */
    public String pageType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);

        // Apply the window insets to the root layout
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.lyt_main), new WindowInsetsPaddingListener(22));

        WindowUtils.applySecureFlag(this);
        WindowUtils.setupWindow(this);
        WindowUtils.applyRtlLayout(this);

        findViewById(R.id.lyt_main).setBackgroundResource(AppUtils.getBackgroundResource(this));
        findViewById(R.id.ib_back).setOnClickListener(v -> finish());
        // On TV boxes the on-screen back button is hidden, and the remote's back key is handled by
        // onKeyDown instead.
        if (DeviceUtils.isTvBox(this)){
            findViewById(R.id.ib_back).setVisibility(View.GONE);
        }

        pageType = getIntent().getStringExtra("page");

        progressBar = findViewById(R.id.pb);
        emptyContainer = findViewById(R.id.sug_stub);
        findViewById(R.id.ib_search).setOnClickListener(this::input);

        rv = findViewById(R.id.rv);
        // The span count of 1 passed here is replaced by 6 on the next line, so each grid row
        // holds six items.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setSpanCount(6);
        rv.setLayoutManager(gridLayoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());

        searchInput = findViewById(R.id.et_search);
        searchInput.setOnEditorActionListener(new SearchEditorListener(this, 8));

        // On TV boxes the search box takes focus as soon as the screen opens.
        if (DeviceUtils.isTvBox(this)){
            searchInput.requestFocus();
        }
    }

    /**
     * Click handler for the search button; it ignores the view and runs performSearch.
     */
    private void input(View view) {
        performSearch();
    }

    /**
     * Reads the search text when called and starts one task. The two "Playlist" variants pass true
     * as the second LiveSearchTask argument, while "Live" and "Movie" pass false. An unknown page
     * value does nothing, and a null one makes the String switch throw NullPointerException.
     */
    public void performSearch() {
        switch (pageType) {
            case "Live":
                new LiveSearchTask(this, false,
                        searchInput.getText().toString(),
                        new SearchResultCallback(this, 1)).execute();
                break;
            case "Movie":
                new LiveSearchTask(this, false,
                        searchInput.getText().toString(),
                        new LoaderCallback(this, 26)).execute();
                break;
            case "Series":
                new SeriesSearchTask(this,
                        searchInput.getText().toString(),
                        new SearchResultCallback(this, 0)).execute();
                break;
            case "LivePlaylist":
                new LiveSearchTask(this, true,
                        searchInput.getText().toString(),
                        new SearchResultCallback(this, 1)).execute();
                break;
            case "MoviePlaylist":
                new LiveSearchTask(this, true,
                        searchInput.getText().toString(),
                        new LoaderCallback(this, 26)).execute();
                break;
            default:
                break;
        }
    }

    /**
     * Passing false shows the results list. Passing true, or null (since
     * Boolean.FALSE.equals(null) is false), hides the list and shows a newly inflated empty-state
     * layout with its tv_empty view hidden.
     */
    public void setLoading(Boolean isFinish) {
        if (Boolean.FALSE.equals(isFinish)) {
            rv.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);

            LayoutInflater inflater = (LayoutInflater) getSystemService(Service.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams")
            View inflatedLayout = inflater.inflate(R.layout.item_no_dataimage, null, false);
            inflatedLayout.findViewById(R.id.tv_empty).setVisibility(View.GONE);

            // Clearing the container first stops repeated calls from stacking several empty-state
            // views inside it.
            emptyContainer.removeAllViews();
            emptyContainer.addView(inflatedLayout);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events are intercepted. Back closes this screen and Home goes to the home
        // screen through AppUtils, each consuming the event, while every other key falls through
        // to default handling.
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
