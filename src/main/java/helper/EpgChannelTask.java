/*
 * Runs as a three-step task: the spinner shows on the main thread, the store is read in the
 * background, and the list is wired up back on the main thread. It writes straight into the
 * activity's channel list and adapter fields.
 */
package helper;

import android.view.View;

import java.util.Collections;

import androidx.nemosofts.utils.DeviceUtils;

import app.adapter.ChannelListAdapter;
import app.playback.DialogHolder;
import app.util.BaseAsyncTask;

import lantevik.welmetro.activity.EPGOneActivity;

/**
 * Loads the channels of the guide screen's category from the catalogue store, lists them and
 * opens the guide of the first one.
 */
public final class EpgChannelTask extends BaseAsyncTask {
    public final EPGOneActivity activity;

    public EpgChannelTask(EPGOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPreExecute() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final String doInBackground() {
        try {
            activity.channelList.addAll(activity.iptvStore.getLiveStreamsByCategory(activity.categoryId));
            // Boolean.TRUE.equals treats a missing or false setting as keeping the store's order.
            if (Boolean.TRUE.equals(activity.iptvStore.getBoolean2("live_order"))) {
                Collections.reverse(activity.channelList);
            }
            return "1";
        } catch (Exception e) {
            // Any store failure reports "0"; onPostExecute ignores the status and goes by the list
            // instead.
            return "0";
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // A closing screen gets no view updates.
        if (activity.isFinishing()) {
            return;
        }
        activity.progressBar.setVisibility(View.GONE);
        // With no channels there is no adapter and no logo load; only the spinner is hidden.
        if (activity.channelList.isEmpty()) {
            return;
        }
        activity.channelAdapter = new ChannelListAdapter(activity, activity.channelList, new DialogHolder(activity, 27));
        activity.categoryRecyclerView.setAdapter(activity.channelAdapter);
        activity.loadLogo();
        // On a TV box the list takes focus so the remote can move through it right away.
        if (DeviceUtils.isTvBox(activity)) {
            activity.categoryRecyclerView.requestFocus();
        }
    }
}
