/*
 * Lists the downloaded movies on a landscape screen. onCreate sets up the views, the database
 * helper and a vertical RecyclerView, then hands the activity to LoadTask in mode 4.
 * updateListVisibility then shows either the list or the empty view. The two list fields are one
 * ArrayList object, so anything added under one name is seen under the other.
 */
package lantevik.welmetro.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.lantevik.material.ProgressDialog;
import androidx.nemosofts.BaseActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import androidx.core.view.ViewCompat;
import app.storage.StreamDatabase;
import app.util.AppUtils;
import app.welmetro.listeners.LoadTask;
import app.welmetro.listeners.WindowInsetsPaddingListener;
import lantevik.welmetro.R;
import model.DownloadItem;

/**
 * The downloaded movies: LoadTask mode 4 pairs the records of the database with the files in the
 * download folder and lists them; a click on one plays the file.
 */
public class DownloadActivity extends BaseActivity {

    public ProgressDialog progressDialog;
    public StreamDatabase dbHelper;
    public RecyclerView recyclerView;
    public View emptyView;
    /**
     * Created once and, being final, never replaced, so the downloads alias below points at this
     * same object for the activity's whole life.
     */
    public final ArrayList<DownloadItem> downloadList = new ArrayList<>();
    /** The same list, under the name that the player click reads. */
    public final ArrayList<DownloadItem> downloads = downloadList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        // Edge-to-edge drawing, enabled just above, lets content run under the system bars, so the
        // root frame gets an insets listener.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.frame_layout), new WindowInsetsPaddingListener(2));
        findViewById(R.id.frame_layout).setBackgroundResource(AppUtils.getBackgroundResource(this));

        progressDialog = new ProgressDialog(this);
        // Every helper and view is assigned before the task below starts, because the task
        // receives this activity and may reach them through it.
        dbHelper = new StreamDatabase(this);
        emptyView = findViewById(R.id.empty_view);
        recyclerView = findViewById(R.id.rv_download);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Runs last, after all the fields it could need are set.
        new LoadTask(this, 4).execute();
    }

    /** Shows the list, or the empty view when nothing was downloaded. */
    public void updateListVisibility() {
        // Read once so the two views always get opposite visibilities; an empty list shows only
        // the empty view.
        boolean empty = downloadList.isEmpty();
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
