/*
 * Handles three kinds of clicks on the series details screen, picked by the mode given at
 * construction. Mode 0 adds or removes the series in the "fav_series" table of the activity's
 * StreamDatabase, swaps the bookmark icon and shows a toast. Mode 1 opens the trailer in
 * YouTubePlayerActivity, and every other mode closes the screen. All state it reads (database
 * helper, series id, name, cover, rating, trailer id and views) lives on the DetailsSeriesActivity
 * it holds, so the activity must fill those fields before a click arrives.
 */
package app.welmetro.listeners;

import android.content.Intent;
import android.view.View;

import androidx.nemosofts.material.Toasty;

import model.SeriesItem;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.DetailsSeriesActivity;
import lantevik.welmetro.activity.YouTubePlayerActivity;
import app.storage.StreamDatabase;

public final class DetailsSeriesClickListener implements View.OnClickListener {

    public final int mode;
    public final DetailsSeriesActivity activity;

    public DetailsSeriesClickListener(DetailsSeriesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode){
            case 0: viewBookmark();break;
            case 1: viewVideo();break;
            default: viewFinish();break;
        }
    }

    private void viewBookmark(){
        // Whether the series is already in "fav_series" decides the direction of the toggle:
        // present means remove, absent means add.
        if (Boolean.TRUE.equals(activity.dbHelper.hasSeries("fav_series", activity.seriesId))) {
            StreamDatabase database = activity.dbHelper;
            String seriesId = activity.seriesId;
            if (seriesId != null) {
                try {
                    if (Boolean.TRUE.equals(database.hasSeries("fav_series", seriesId))) {
                        // Rows are matched on both the session's user id and the series id, so
                        // only the current user's bookmark for this series is deleted.
                        database.database.delete("fav_series", "user_id=? AND series_id=?",
                                new String[]{String.valueOf(database.session.getUserId()), seriesId});
                    }
                } catch (Exception e) {
                    // Errors while removing are ignored.
                }
            }
            activity.bookmarkIcon.setImageResource(R.drawable.baseline_bookmark_border_white_24);
            Toasty.makeText(activity, activity.getResources().getString(R.string.msg_removed_series), 1);
        } else {
            SeriesItem item = new SeriesItem(activity.seriesName, activity.seriesId, activity.seriesCover, activity.seriesRating);
            activity.dbHelper.addRecentSeries("fav_series", item, 0);
            activity.bookmarkIcon.setImageResource(R.drawable.baseline_bookmark_white_24);
            Toasty.makeText(activity, activity.getResources().getString(R.string.msg_added_series), 1);
        }
    }

    private void viewVideo(){
        // The trailer opens only while the error view is hidden and a non-empty YouTube id is
        // known; otherwise the click does nothing.
        if (activity.findViewById(R.id.ic_error).getVisibility() == View.GONE) {
            if (activity.youtubeId!=null && !activity.youtubeId.isEmpty()) {
                Intent newIntent = new Intent(activity, YouTubePlayerActivity.class);
                newIntent.putExtra("stream_id", activity.youtubeId);
                activity.startActivity(newIntent);
            }
        }
    }

    private void viewFinish(){
        activity.finish();
    }
}
