/*
 * Opens the catch-up archive for a tapped channel once the list's interstitial step calls back.
 */
package app.welmetro.listeners;

import android.content.Intent;

import callback.EpisodeSelectCallback;
import lantevik.welmetro.activity.CatchUpEpgActivity;
import lantevik.welmetro.activity.CatchUpLiveActivity;
import model.LiveStreamItem;

/**
 * Callback of the catch-up channel list: the list adapter reaches the screen through owner, and
 * once the interstitial step is done the chosen channel's programme archive opens.
 */
public final class SearchPresenter implements EpisodeSelectCallback {

    public final CatchUpLiveActivity owner;

    public SearchPresenter(CatchUpLiveActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onEpisodeSelected(int position) {
        // The position indexes owner.items, whose entries must be LiveStreamItem. The channel's
        // streamId and name go to the archive as stream_id and stream_name.
        LiveStreamItem item = (LiveStreamItem) owner.items.get(position);
        Intent intent = new Intent(owner, CatchUpEpgActivity.class);
        intent.putExtra("stream_id", item.streamId);
        intent.putExtra("stream_name", item.name);
        owner.startActivity(intent);
    }
}
