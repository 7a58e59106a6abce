/*
 * Serves SeriesActivity as one object behind several callback interfaces, all acting on the
 * activity it holds. update reloads the series, a RESULT_OK result that carries data recreates the
 * activity, and refresh reselects the current category. onEpisodeSelected opens
 * DetailsSeriesActivity for the tapped series. onItemClick depends on mode: 1 forwards the
 * position to the series loader's showInterstitialAd, and any other value switches category.
 */
package app.welmetro.listeners;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.adapter.ItemSelectListener;
import app.adapter.RetryListener;
import callback.EpisodeSelectCallback;
import app.dialog.ItemUpdater;
import app.dialog.Refreshable;
import lantevik.welmetro.activity.DetailsSeriesActivity;
import lantevik.welmetro.activity.SeriesActivity;
import model.SeriesItem;

public final class SeriesActivityListener implements ActivityResultCallback, ItemSelectListener, ItemUpdater, EpisodeSelectCallback, Refreshable, RetryListener {

    public final int mode;
    public final SeriesActivity activity;

    public SeriesActivityListener(SeriesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void update() {
        activity.loadSeries();
    }

    @Override
    public void onActivityResult(Object result) {
        final ActivityResult activityResult = (ActivityResult) result;
        // Both a RESULT_OK code and non-null data are required, so a cancelled or empty result
        // leaves the activity as it is.
        if (activityResult.getResultCode() == Activity.RESULT_OK && activityResult.getData() != null) {
            activity.recreate();
        }
    }

    @Override
    public void onItemClick(int position) {
        switch (mode) {
            case 1: seasonClick(position);break;
            default: selectSeries(position);break;
        }
    }

    private void seasonClick(int position) {
        activity.seriesLoader.showInterstitialAd(position);
    }

    private void selectSeries(int position) {
        // Tapping the already selected category does nothing, which avoids a needless reload;
        // refresh below skips this check to force one.
        if (activity.selectedIndex != position) {
            activity.selectCategory(position);
        }
    }

    @Override
    public void refresh() {
        activity.selectCategory(activity.selectedIndex);
    }

    @Override
    public void onEpisodeSelected(int position) {
        Intent intent = new Intent(activity, DetailsSeriesActivity.class);
        // Reads from activity.seriesItems, so position must be a valid index into that list.
        intent.putExtra("series_id", ((SeriesItem) activity.seriesItems.get(position)).seriesId);
        intent.putExtra("series_name", ((SeriesItem) activity.seriesItems.get(position)).name);
        intent.putExtra("series_rating", ((SeriesItem) activity.seriesItems.get(position)).rating);
        intent.putExtra("series_cover", ((SeriesItem) activity.seriesItems.get(position)).cover);
        activity.startActivity(intent);
    }
}
