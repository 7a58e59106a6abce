/*
 * Starts episode playback from the series details screen. It copies the activity's episode list
 * into the shared AppConfig.episodeItems and stores the chosen index in AppConfig.episodePosition.
 * It then launches ExoPlayerActivity with player_type "episodes", so the list travels through
 * static state rather than the intent.
 */
package app.welmetro.listeners;

import android.content.Intent;

import callback.EpisodeSelectCallback;
import app.config.AppConfig;
import lantevik.welmetro.activity.DetailsSeriesActivity;
import lantevik.welmetro.activity.ExoPlayerActivity;

public final class EpisodeSelectListener implements EpisodeSelectCallback {

    public final DetailsSeriesActivity activity;

    public EpisodeSelectListener(DetailsSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEpisodeSelected(int position) {
        // With no episodes there is nothing to play, so the shared position and list are left
        // untouched.
        if (activity.episodeList.isEmpty()) return;

        AppConfig.episodePosition = position;
        // Clearing first means the shared list holds only this series' episodes, which keeps the
        // stored position valid against it.
        if(!AppConfig.episodeItems.isEmpty()){
            AppConfig.episodeItems.clear();
        }
        AppConfig.episodeItems.addAll(activity.episodeList);
        Intent intent = new Intent(activity, ExoPlayerActivity.class);
        intent.putExtra("player_type", "episodes");
        activity.startActivity(intent);

    }
}
