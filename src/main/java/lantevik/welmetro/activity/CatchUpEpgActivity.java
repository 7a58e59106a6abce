/*
 * Starts one request in onCreate, through SeriesSearchTask with a get_simple_data_table query, and
 * leaves that task to fill the guide and day lists. The screen itself only swaps between the
 * programme list and an empty view and handles back. The credentials come from the AppPrefs store
 * built in onCreate, so it must exist before the request is made.
 */
package lantevik.welmetro.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.lantevik.material.ProgressDialog;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import actions.SettingsClickListener;

import app.dispatch2.LoaderCallback;
import app.iptv.task.SeriesSearchTask;
import app.lifecycle.WindowUtils;
import app.prefs.AppPrefs;
import app.util.AppUtils;

import lantevik.welmetro.R;

import model.CategoryItem;
import model.EpgItem;

/**
 * The archived programmes of one channel (the intent's "stream_id" and "stream_name"): the days
 * that have any, and the programmes of the chosen day, each playable from the panel's archive.
 */
public class CatchUpEpgActivity extends BaseActivity {

    public String streamId, streamName;
    public AppPrefs store;
    public ProgressDialog progressDialog;
    public RecyclerView recyclerView;
    public FrameLayout container;
    /** The channel's whole guide (also called items by the task that fills it). */
    public final ArrayList<EpgItem> epgList = new ArrayList<>();
    /**
     * Not a copy: both names point to one list, so whatever the task adds under items is what
     * epgList holds.
     */
    public final ArrayList<EpgItem> items = epgList;
    /** The days of the guide, and the programmes of the chosen one. */
    public final ArrayList<CategoryItem> dateList = new ArrayList<>();
    public final ArrayList<EpgItem> epgItems = new ArrayList<>();
    /** The format of the guide's start and end times. */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    @Override
    public int getLayoutId() {
        return R.layout.activity_catchup_epg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        WindowUtils.setupWindow(this);
        findViewById(R.id.rv_container).setBackgroundResource(AppUtils.getBackgroundResource(this));

        // The request and the header both use these extras exactly as given.
        streamId = getIntent().getStringExtra("stream_id");
        streamName = getIntent().getStringExtra("stream_name");
        ((TextView) findViewById(R.id.tv_category)).setText(streamName);
        findViewById(R.id.ib_go_to_back).setOnClickListener(new SettingsClickListener(this, 12));
        // TV boxes lose the on-screen back button; the remote's back key reaches onKeyDown
        // instead.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.ib_go_to_back).setVisibility(View.GONE);
        }

        store = new AppPrefs(this, 18);
        progressDialog = new ProgressDialog(this);
        container = findViewById(R.id.errorLayout);
        recyclerView = findViewById(R.id.recyclerView_catch_up);
        // Vertical and not reversed, so programmes show in list order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The task reads only the callback's target, so the kind plays no part.
        new SeriesSearchTask(this, new LoaderCallback(this, 24), AppUtils.buildRequest("get_simple_data_table",
                "stream_id", streamId, store.getUserName(), store.getPassword())).execute();
    }

    /** Shows the programme list, or the empty view when the chosen day has nothing. */
    public void updateListVisibility(boolean hasItems) {
        // On a TV box the list takes focus so the remote lands in it.
        if (hasItems) {
            recyclerView.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
            if (DeviceUtils.isTvBox(this)) {
                recyclerView.requestFocus();
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
            // Old views are removed first, so repeated empty calls show one empty view, not a
            // stack of them.
            container.removeAllViews();
            container.addView(LayoutInflater.from(this).inflate(R.layout.layout_empty_view, container, false));
        }
    }

    /**
     * Same as updateListVisibility; either name can be called.
     */
    public void updateEmptyState(boolean hasItems) {
        updateListVisibility(hasItems);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press, not the release, closes the screen, and returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // A dialog still showing when the screen goes would leak its window, so it is cancelled
        // before super.onDestroy.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }
}
