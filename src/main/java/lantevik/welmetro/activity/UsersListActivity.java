/*
 * Lists stored user entries in a horizontal row on a fixed-landscape, full-screen screen. onCreate
 * creates the preferences, the StreamDatabase and an empty items list. It then sets up the
 * RecyclerView and starts LoadTask to load entries for this activity. updateListVisibility shows
 * or hides the row depending on whether items holds anything. The back key opens the exit dialog
 * instead of leaving.
 */
package lantevik.welmetro.activity;

import app.prefs.AppPrefs;

import actions.SettingsClickListener;

import androidx.recyclerview.widget.DefaultItemAnimator;

import androidx.core.view.ViewCompat;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.p_2;
import app.welmetro.listeners.BackPressCallback;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welmetro.listeners.DispatchCallback;
import app.welmetro.listeners.LoadTask;

import java.util.ArrayList;

import app.dialog.AppDialogs;

import app.lifecycle.WindowUtils;
import lantevik.welmetro.R;

import app.util.AppUtils;

import app.storage.StreamDatabase;

public class UsersListActivity extends BaseActivity {

    public StreamDatabase database;
    public AppPrefs prefManager;
    public RecyclerView recyclerView;
    public ArrayList items;

    @Override
    public final int getLayoutId() {
        return R.layout.a1_activity_users_list;
    }

    /**
     * A non-empty list is shown and, on a TV box, given focus so the remote can move through it.
     * An empty list is just hidden, because this screen adds no error layout.
     */
    public final void updateListVisibility() {
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            if (DeviceUtils.isTvBox(this)) {
                recyclerView.requestFocus();
            }
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(landscapeOrientation);
        p_2.a(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.frame_layout), new DispatchCallback(9));

        WindowUtils.setupFullScreen(this);
        WindowUtils.keepScreenOn(this);
        WindowUtils.setupWindow(this);

        findViewById(R.id.frame_layout).setBackgroundResource(AppUtils.getBackgroundResource(this));

        prefManager = new AppPrefs(this, 18);
        database = new StreamDatabase(this);
        items = new ArrayList<>();

        findViewById(R.id.iv_setting).setOnClickListener(new SettingsClickListener(this, 26));

        recyclerView = findViewById(R.id.rv_list);
        // Horizontal orientation lays the entries out side by side in a single row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Started after items and the RecyclerView are ready.
        new LoadTask(this, 9).execute();

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this,15));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key presses are consumed to show the exit dialog; every other key goes to the
        // default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            AppDialogs.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final static int landscapeOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
}
