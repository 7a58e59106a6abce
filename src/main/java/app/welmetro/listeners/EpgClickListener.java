/*
 * Reacts to taps on EPGTwoActivity controls by the action code fixed at construction. When
 * playing, it hands the activity's channel list and selected position to AppConfig as shared state
 * for the live player.
 */
package app.welmetro.listeners;

import android.content.Intent;
import android.view.View;

import app.config.AppConfig;
import lantevik.welmetro.activity.EPGTwoActivity;
import lantevik.welmetro.activity.ExoPlayerLiveActivity;

/** Click listener for EPGTwoActivity buttons.
 *  Action 0 finishes the activity; any other action copies the channel list to
 *  AppConfig and launches ExoPlayerLiveActivity. */
public final class EpgClickListener implements View.OnClickListener {

    public final int go;
    public final EPGTwoActivity epgTwoActivity;

    public EpgClickListener(EPGTwoActivity epgTwoActivity, int go) {
        this.go = go;
        this.epgTwoActivity = epgTwoActivity;
    }

    @Override
    public void onClick(View v) {
        EPGTwoActivity activity = this.epgTwoActivity;
        switch (go) {
            case 0:
                activity.finish();
                break;
            default:
                // An empty channel list does nothing and leaves the screen open.
                if (!activity.channelList.isEmpty()) {
                    // The index is set before the list is replaced. It points into channelList,
                    // and liveList becomes an exact copy of that list.
                    AppConfig.currentIndex = activity.selectedPosition;
                    if (!AppConfig.liveList.isEmpty()) {
                        AppConfig.liveList.clear();
                    }
                    AppConfig.liveList.addAll(activity.channelList);
                    activity.startActivity(new Intent(activity, ExoPlayerLiveActivity.class));
                }
                break;
        }
    }
}
