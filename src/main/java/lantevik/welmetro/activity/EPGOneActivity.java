/*
 * Shows a landscape programme-guide screen for the category passed in the "cat_id" extra. onCreate
 * wires the views, starts an EpgChannelTask and loads a banner ad. The static showListings and
 * loadLogo both append sections to the one shared listingSections list, which backs a single
 * ListingAdapter that is created on the first showListings call. loadLogo adds a section for the
 * channel at selectedIndex and then starts a network request for that channel's stream.
 */
package lantevik.welmetro.activity;

import app.prefs.AppPrefs;

import actions.SettingsClickListener;

import androidx.recyclerview.widget.DefaultItemAnimator;

import androidx.core.view.ViewCompat;
import S.S_2;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.p_2;
import androidx.annotation.NonNull;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.EncrypterUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ChannelListAdapter;
import app.adapter.ListingAdapter;
import app.iptv.IptvStore;
import app.iptv.task.SeriesSearchTask;
import app.storage.RelayHelper;
import helper.EpgChannelTask;
import app.welmetro.listeners.WindowInsetsPaddingListener;

import callback.ImageLoadCallback;

import app.config.AppConfig;

import java.util.ArrayList;
import java.util.WeakHashMap;

import model.EpgItem;
import model.ListingSection;
import model.LiveStreamItem;

import lantevik.welmetro.R;

import app.util.AppUtils;

import app.lifecycle.WindowUtils;

public class EPGOneActivity extends BaseActivity {

    public AppPrefs prefs;
    public IptvStore iptvStore;
    /**
     * Replaced in onCreate by the "cat_id" extra, which is null when the intent does not carry it.
     */
    public String categoryId = "0";
    public ProgressBar progressBar;
    public RecyclerView categoryRecyclerView;
    public RecyclerView epgRecyclerView;
    public ArrayList<LiveStreamItem> channelList;
    public ChannelListAdapter channelAdapter;
    /**
     * Shared by showListings and loadLogo in the order they are called; the adapter reads this
     * same list, so sections added before the adapter exists still appear once it is created.
     */
    public final ArrayList<ListingSection> listingSections = new ArrayList<>();
    /**
     * Index into channelList used by loadLogo; it must be within channelList's bounds at that
     * point.
     */
    public int selectedIndex = DEFAULT_VALUE;
    public ListingAdapter listingAdapter = null;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_epg1;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        p_2.a(this);

        WeakHashMap viewMap = S_2.a;
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.drawer_layout), new WindowInsetsPaddingListener(3));

        WindowUtils.setupWindow(this);
        WindowUtils.applyRtlLayout(this);
        WindowUtils.applySecureFlag(this);

        findViewById(R.id.drawer_layout).setBackgroundResource(AppUtils.getBackgroundResource(this));

        findViewById(R.id.btn_close).setOnClickListener(new SettingsClickListener(this ,17));
        // On a TV box the close button is hidden, so the BACK key handled in onKeyDown is the way
        // out.
        if (DeviceUtils.isTvBox(this)) findViewById(R.id.btn_close).setVisibility(View.GONE);

        categoryId = getIntent().getStringExtra("cat_id");
        iptvStore = new IptvStore(this,6);
        prefs = new AppPrefs(this,18);

        channelList = new ArrayList<>();

        progressBar = findViewById(R.id.progressBar);
        categoryRecyclerView = findViewById(R.id.epg_category_recyclerView);
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        categoryRecyclerView.setNestedScrollingEnabled(false);

        epgRecyclerView = findViewById(R.id.epgRecyclerView);
        epgRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        epgRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The task runs while the rest of onCreate continues; both recycler views must already
        // have layout managers by this point.
        new EpgChannelTask(this).execute();
        final LinearLayout ad_ll = findViewById(R.id.banner_container);
        new RelayHelper(this).loadBannerAd(ad_ll, AppConfig.epgBanner);

    }

    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Only the press is handled, so each key acts once. BACK and HOME are consumed and any
        // other key goes to the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK){
                finish();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_HOME) { // If Home is Pressed
                AppUtils.openHome(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Appends one "listings" section and scrolls to it. With listingSections empty, the list grows
     * to one section, the adapter is created and the view scrolls to position 0. On a second call
     * the adapter is told about insertion 1 and the view scrolls to 1.
     */
    public static void showListings(final EPGOneActivity activity, ArrayList<EpgItem> items) {
        final ListingSection section = new ListingSection("listings");
        // A null or empty result still adds a section, holding one placeholder item so the user
        // sees a message and not a blank row.
        if (items == null || items.isEmpty()) {
            final ArrayList<EpgItem> items2 = new ArrayList<>();
            items2.add(new EpgItem(EncrypterUtils.toBase64("No Data Found"), "", ""));
            section.items = items2;
        } else {
            section.items = items;
        }
        activity.listingSections.add(section);
        // The adapter is created lazily here. Setting it also shows any sections loadLogo added
        // earlier, which is why loadLogo only notifies when an adapter already exists.
        if (activity.listingAdapter == null) {
            activity.listingAdapter = new ListingAdapter(activity, activity.prefs.isListingFlag(), activity.listingSections);
            activity.epgRecyclerView.setAdapter(activity.listingAdapter);
        } else {
            activity.listingAdapter.notifyItemInserted(activity.listingSections.size()-1);
        }
        activity.epgRecyclerView.scrollToPosition(activity.listingSections.size()-1);
    }

    /**
     * Throws IndexOutOfBoundsException if channelList is empty or selectedIndex is out of range.
     * The logo section is added even when offline, in which case only a toast follows.
     */
    public final void loadLogo() {
        final ListingSection section = new ListingSection("logo");
        final ArrayList<LiveStreamItem> streams = new ArrayList<>();
        streams.add(channelList.get(selectedIndex));
        section.streams = streams;
        listingSections.add(section);
        if (listingAdapter != null) {
            listingAdapter.notifyItemInserted(listingSections.size()-1);
        }

        // Copies the index at call time so the request always uses the same channel the logo
        // section shows.
        final int index = selectedIndex;
        if (NetworkUtils.isConnected(this)) {
            // Requests "get_simple_data_table" for this stream id with the stored user name and
            // password. ImageLoadCallback receives the result.
            SeriesSearchTask task = new SeriesSearchTask(this, new ImageLoadCallback(this, 8), AppUtils.buildRequest("get_simple_data_table", "stream_id", channelList.get(index).streamId, prefs.getUserName(), prefs.getPassword()));
            task.execute();
        } else {
            Toasty.makeText(this, getString(R.string.error_net_not_connected), 0);
        }
    }
}
