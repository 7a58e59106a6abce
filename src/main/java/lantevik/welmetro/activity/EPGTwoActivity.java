/*
 * Shows live channels in a RecyclerView beside a text list with the short programme guide of the
 * selected channel. onCreate fills channelList once from IptvStore, either one category or all
 * channels. If the list is not empty, it loads the guide of the first channel. loadEpg records the
 * index and sends a get_short_epg request through SeriesSearchTask with LoaderCallback kind 20.
 * showEpg is static and takes the activity explicitly, turning a list of EpgItem into one text row
 * each.
 */
package lantevik.welmetro.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.activity.EdgeToEdge;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.EncrypterUtils;
import androidx.nemosofts.utils.FormatUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapter.ChannelListAdapter;
import app.dispatch2.LoaderCallback;
import app.iptv.IptvStore;
import app.iptv.task.SeriesSearchTask;
import app.lifecycle.WindowUtils;
import app.playback.DialogHolder;
import app.prefs.AppPrefs;
import app.util.AppUtils;
import app.welmetro.listeners.EpgClickListener;

import lantevik.welmetro.R;

import model.EpgItem;
import model.LiveStreamItem;

/**
 * The second programme guide: the live channels (of the intent's "cat_id", or all) beside the
 * short guide of the chosen channel, which can be played on the live player.
 */
public class EPGTwoActivity extends BaseActivity {

    public final ArrayList<LiveStreamItem> channelList = new ArrayList<>();
    public ChannelListAdapter channelAdapter;
    public int selectedPosition = 0;
    public ProgressBar progressBar;
    public ListView guideList;
    public AppPrefs prefs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_epg2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        WindowUtils.setupWindow(this);
        findViewById(R.id.drawer_layout).setBackgroundResource(AppUtils.getBackgroundResource(this));
        findViewById(R.id.btn_close).setOnClickListener(new EpgClickListener(this, 0));
        findViewById(R.id.btn_play).setOnClickListener(new EpgClickListener(this, 1));
        // On a TV box the close button is hidden; the remote's Back key closes the screen through
        // onKeyDown instead.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.btn_close).setVisibility(View.GONE);
        }
        // Gives the user name and password for guide requests and the 12-hour clock setting for
        // the times shown.
        prefs = new AppPrefs(this, 18);
        progressBar = findViewById(R.id.progressBar);
        guideList = findViewById(R.id.lv_guide);

        IptvStore store = new IptvStore(this, 6);
        String categoryId = getIntent().getStringExtra("cat_id");
        // A missing "cat_id" means no category filter, so every live stream is listed.
        channelList.addAll(categoryId == null ? store.getLiveStreams() : store.getLiveStreamsByCategory(categoryId));
        RecyclerView channels = findViewById(R.id.epg_category_recyclerView);
        channels.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        channelAdapter = new ChannelListAdapter(this, channelList, new DialogHolder(this, 28));
        channels.setAdapter(channelAdapter);
        // Guards loadEpg(0), which indexes channelList and would throw on an empty list. With no
        // channels, no guide is requested and no view is focused.
        if (!channelList.isEmpty()) {
            loadEpg(0);
            // Focuses the channel list so a remote's D-pad can move through it straight away.
            channels.requestFocus();
        }
    }

    /** Loads the short guide of the channel at the index. */
    public void loadEpg(int index) {
        // Set before the request starts, so it names the channel whose guide is pending. A second
        // call before the first answer overwrites it.
        selectedPosition = index;
        // The request carries the stream id of the chosen channel plus the saved credentials;
        // index must be within channelList.
        new SeriesSearchTask(this, new LoaderCallback(this, 20), AppUtils.buildRequest("get_short_epg",
                "stream_id", channelList.get(index).streamId, prefs.getUserName(), prefs.getPassword())).execute();
    }

    /** Shows the programmes ("start - end  title"), or that there are none when the list is null. */
    public static void showEpg(EPGTwoActivity activity, ArrayList list) {
        ArrayList<String> rows = new ArrayList<>();
        // A null list gives a single "no data found" row. An empty but non-null list gives no rows
        // at all.
        if (list == null) {
            rows.add(activity.getString(R.string.no_data_found));
        } else {
            for (Object item : list) {
                // Each element must be an EpgItem, or the cast throws.
                EpgItem epg = (EpgItem) item;
                // Each row is the formatted start time, " - ", the end time, two spaces, then the
                // title decoded from Base64. The times use the 12-hour or 24-hour form from prefs.
                rows.add(FormatUtils.getTimestamp(epg.start, activity.prefs.is12Hour()) + " - "
                        + FormatUtils.getTimestamp(epg.end, activity.prefs.is12Hour()) + "  "
                        + EncrypterUtils.decodeBase64(epg.title));
            }
        }
        // A new adapter is set each time, so the old guide rows are fully replaced.
        activity.guideList.setAdapter(new ArrayAdapter<>(activity, R.layout.row_epg_text, rows));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes on the key-down of Back and returns true, so the default Back handling does not
        // run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
