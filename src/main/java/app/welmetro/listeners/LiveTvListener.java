/*
 * One listener object covers several live TV screen callbacks, and only onItemClick depends on the
 * mode. In mode 0 an item click goes to the relay helper's interstitial ad with its position. In
 * any other mode it is a category click. refresh re-selects the current category, update fetches
 * items, and an OK result with data recreates the activity.
 */
package app.welmetro.listeners;

import android.app.Activity;
import android.content.Intent;

import app.adapter.OnItemClickListener;
import app.adapter.RetryListener;
import callback.EpisodeSelectCallback;
import app.config.AppConfig;
import app.dialog.ItemUpdater;
import app.dialog.Refreshable;
import lantevik.welmetro.activity.ExoPlayerLiveActivity;
import lantevik.welmetro.activity.LiveTvActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class LiveTvListener implements OnItemClickListener, RetryListener, ItemUpdater, ActivityResultCallback, EpisodeSelectCallback, Refreshable {

    public final int mode;
    public final LiveTvActivity activity;

    public LiveTvListener(LiveTvActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onItemClick(int i) {
        int n;
        switch (this.mode) {
            case 0:
                this.activity.relayHelper.showInterstitialAd(i);
                return;
            default:
                LiveTvActivity activity2 = this.activity;
                n = activity2.selectedPosition;
                if (n != i) {
                    activity2.selectCategory(i);
                    return;
                }
                return;
        }
    }

    @Override
    public void refresh() {
        this.activity.selectCategory(this.activity.selectedPosition);
    }

    @Override
    public void onEpisodeSelected(int i) {
        // AppConfig's currentIndex and liveStreams are static state handed to the player. The
        // list's contents are replaced with the screen's current streamList before the player
        // starts, so index i points to the stream the user picked in the same order.
        int i2 = LiveTvActivity.UNSET_INDEX;
        AppConfig.currentIndex = i;
        if (!AppConfig.liveStreams.isEmpty()) {
            AppConfig.liveStreams.clear();
        }
        LiveTvActivity activity = this.activity;
        AppConfig.liveStreams.addAll(activity.streamList);
        activity.startActivity(new Intent(activity, ExoPlayerLiveActivity.class));
    }

    @Override
    public void onActivityResult(Object obj) {
        Activity activity;
        ActivityResult activityResult = (ActivityResult) obj;
        int i = LiveTvActivity.UNSET_INDEX;
        activity = this.activity;
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            if (activityResult.getData() != null) {
                activity.recreate();
            }
        }
    }

    @Override
    public void update() {
        LiveTvActivity activity;
        int i = LiveTvActivity.UNSET_INDEX;
        activity = this.activity;
        activity.fetchItems();
    }
}
