/*
 * Opens the matching screen when a search result is tapped, with the mode saying what the shared
 * items list holds: 0 for live streams, 1 for series, any other value for movies. Live streams go
 * to ExoPlayerLiveActivity through the static AppConfig.liveItems and currentIndex. When
 * AppUtils.isAdultContent flags the stream's name, an input dialog comes first. Series open
 * DetailsSeriesActivity with id, name, rating and cover extras. Movies go straight to
 * ExoPlayerActivity when the saved login_type is "playlist", and to DetailsMovieActivity
 * otherwise.
 */
package app.welmetro.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;

import app.adapter.ItemCallback;
import app.adapter.ItemSelectListener;
import app.adapter.OnItemClickListener;
import app.config.AppConfig;
import app.dialog.AppDialogs;
import app.iptv.IptvStore;
import model.LiveStreamItem;
import model.MovieItem;
import model.SeriesItem;
import lantevik.welmetro.activity.DetailsMovieActivity;
import lantevik.welmetro.activity.DetailsSeriesActivity;
import lantevik.welmetro.activity.ExoPlayerActivity;
import lantevik.welmetro.activity.ExoPlayerLiveActivity;
import lantevik.welmetro.activity.SearchActivity;
import app.playback.ActionCallback;
import app.util.AppUtils;

public final class SearchResultClickListener implements OnItemClickListener, ItemSelectListener, ItemCallback {

    public final int mode;
    public final SearchActivity activity;
    /**
     * This is the same list the adapter shows, so a position from onItemClick indexes it directly.
     * Its element type must match mode, or the casts below throw ClassCastException.
     */
    public final ArrayList items;

    public SearchResultClickListener(SearchActivity activity, ArrayList items, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(int position) {
        switch (mode) {
            case 0:
                selectLiveStream(position);break;
            case 1:
                selectSeries(position);break;
            default:
                selectMovie(position);break;
        }
    }

    private void selectLiveStream(int position){
        Intent intent = new Intent(activity, ExoPlayerLiveActivity.class);
        AppConfig.currentIndex = position;
        if(!AppConfig.liveItems.isEmpty()){
            AppConfig.liveItems.clear();
        }
        // The list is replaced rather than appended, so the player sees only this search's results
        // and currentIndex indexes into them.
        AppConfig.liveItems.addAll(items);
        // Adult-flagged names go through AppDialogs.showInputDialog, with the prepared intent
        // wrapped in an ActionCallback, instead of launching directly; the shared list and index
        // are already set either way.
        if (AppUtils.isAdultContent(((LiveStreamItem)items.get(position)).name)){
            AppDialogs.showInputDialog(activity, position,
                    new ActionCallback(18, activity, intent));
        } else {
            activity.startActivity(intent);
        }
    }

    private void selectSeries(int position){
        Intent intent = new Intent(activity, DetailsSeriesActivity.class);
        // The details screen receives the series fields as separate extras rather than the
        // SeriesItem object, and each extra re-reads the same element.
        intent.putExtra("series_id", ((SeriesItem)items.get(position)).seriesId);
        intent.putExtra("series_name", ((SeriesItem)items.get(position)).name);
        intent.putExtra("series_rating", ((SeriesItem)items.get(position)).rating);
        intent.putExtra("series_cover", ((SeriesItem)items.get(position)).cover);
        activity.startActivity(intent);
    }

    private void selectMovie(int position){
        new IptvStore(activity, 5);
        // login_type defaults to "none" when unset, which takes the details-screen branch below.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("APPLICATION_ID_sp_welmetro", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Intent intent;
        if (sharedPreferences.getString("login_type", "none").equals("playlist")) {
            // For playlist logins the movie's streamId is passed as video_url and played as a
            // single item, with no details screen.
            intent = new Intent(activity, ExoPlayerActivity.class);
            intent.putExtra("player_type", "single");
            intent.putExtra("video_name", ((MovieItem)items.get(position)).name);
            intent.putExtra("video_url", ((MovieItem)items.get(position)).streamId);
            activity.startActivity(intent);
        } else {
            intent = new Intent(activity, DetailsMovieActivity.class);
            intent.putExtra("stream_id", ((MovieItem)items.get(position)).streamId);
            intent.putExtra("stream_name", ((MovieItem)items.get(position)).name);
            intent.putExtra("stream_icon", ((MovieItem)items.get(position)).icon);
            intent.putExtra("stream_rating", ((MovieItem)items.get(position)).rating);
            activity.startActivity(intent);
        }
    }
}
