/*
 * Click listener shared by several adapters; its mode field picks what a row tap does. Mode 0
 * applies a playback speed from GridAdapter's picker and closes it. Mode 1 reports the matching
 * stream's index to a SearchPresenter. Mode 2 runs the setting action whose localized title
 * matches the tapped SettingItem. Any other mode starts ExoPlayerActivity for a local file. Each
 * instance captures its adapter and row position at bind time, so the adapter fields it casts must
 * hold what that adapter's matching constructor stored.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.adapter.SettingAdapter;
import app.playback.ActionCallback;
import app.welmetro.listeners.LocalStoragePermissionCallback;
import app.welmetro.listeners.SearchPresenter;
import app.welmetro.listeners.SettingActionRunnable;

import androidx.recyclerview.widget.RecyclerView;

import model.Genre;
import model.LiveStreamItem;
import model.SettingItem;

import java.util.ArrayList;
import java.util.HashMap;

import lantevik.welmetro.activity.ExoPlayerActivity;
import lantevik.welmetro.activity.LocalStorageActivity;
import lantevik.welmetro.activity.SettingActivity;
import lantevik.welmetro.R;

public final class ItemClickListener implements View.OnClickListener {

    /**
     * Selects the onClick branch and must agree with the kind of adapter passed as owner.
     */
    public final int mode;
    public final RecyclerView.Adapter owner;
    public final int position;

    /**
     * The setting-list form always uses mode 2. The item argument is not stored, because onClick
     * reads the item back by position.
     */
    public ItemClickListener(SettingAdapter owner, SettingItem item, int position) {
        this.mode = 2;
        this.owner = owner;
        this.position = position;
    }


    /**
     * Generic form, used by GridAdapter with mode 0 and by MultiTypeAdapter with modes 1 and 3.
     */
    public ItemClickListener(RecyclerView.Adapter owner, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        RecyclerView.Adapter recyclerAdapter = this.owner;
        ArrayList arrayList;
        // Stays -1 when the searches below find no match.
        int index = -1;
        switch (this.mode) {
            case 0:
                GridAdapter gridAdapter = (GridAdapter) recyclerAdapter;
                int selected = gridAdapter.columnWidth;
                PickerDialog pickerDialog = (PickerDialog) gridAdapter.tvBox;
                // Tapping the row already selected only closes the popup. Any other row passes the
                // float at the same index; for example, row 2 with speeds {0.5, 1, 1.5} sets 1.5.
                if (position != selected) {
                    PickerDialog.setPlaybackSpeed(pickerDialog, ((float[]) gridAdapter.extra)[position]);
                }
                pickerDialog.popupWindow.dismiss();
                return;
            case 1:
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) recyclerAdapter;
                // The tapped item is read from primary, and its position is found by streamId in
                // secondary. The constructor shown passes one list for both, so the result is the
                // first row with that streamId, and the presenter then gets that index, or -1 if
                // there is none.
                String streamId = ((LiveStreamItem) ((ArrayList) multiTypeAdapter.primary).get(position)).streamId;
                int j = 0;
                while (true) {
                    ArrayList candidates = (ArrayList) multiTypeAdapter.secondary;
                    if (j >= candidates.size()) {
                        break;
                    }
                    if (streamId.equals(((LiveStreamItem) candidates.get(j)).streamId)) {
                        index = j;
                        break;
                    }
                    j++;
                }
                ((SearchPresenter) multiTypeAdapter.host).onEpisodeSelected(index);
                return;
            case 2:
                SettingAdapter settingAdapter = (SettingAdapter) recyclerAdapter;
                ActionCallback actionCallback = settingAdapter.listener;
                actionCallback.getClass();
                int defaultIndex = SettingActivity.defaultIndex;
                // The callback carries the SettingActivity as target and the settings list as arg;
                // the tapped title is read from that list, not from the adapter.
                SettingActivity settingActivity = (SettingActivity) actionCallback.target;
                arrayList = (ArrayList) actionCallback.arg;
                String title = ((SettingItem) arrayList.get(position)).title;
                // A null title does nothing.
                if (title != null) {
                    // Each known title, resolved from string resources in the activity's current
                    // locale, maps to a runnable carrying an action code; the map is rebuilt on
                    // every tap.
                    HashMap hashMap = new HashMap();
                    hashMap.put(settingActivity.getResources().getString(R.string.reload_genre), new SettingActionRunnable(settingActivity, 11));
                    hashMap.put(settingActivity.getResources().getString(R.string.formats), new SettingActionRunnable(settingActivity, 2));
                    hashMap.put(settingActivity.getResources().getString(R.string.reload_host), new SettingActionRunnable(settingActivity, 3));
                    hashMap.put(settingActivity.getResources().getString(R.string.rating), new SettingActionRunnable(settingActivity, 4));
                    hashMap.put(settingActivity.getResources().getString(R.string.reset), new SettingActionRunnable(settingActivity, 5));
                    hashMap.put(settingActivity.getResources().getString(R.string.oven), new SettingActionRunnable(settingActivity, 6));
                    hashMap.put(settingActivity.getResources().getString(R.string.add_data), new SettingActionRunnable(settingActivity, 7));
                    hashMap.put(settingActivity.getResources().getString(R.string.update), new SettingActionRunnable(settingActivity, 8));
                    hashMap.put(settingActivity.getResources().getString(R.string.favorites), new SettingActionRunnable(settingActivity, 9));
                    hashMap.put(settingActivity.getResources().getString(R.string.automation), new SettingActionRunnable(settingActivity, 10));
                    hashMap.put(settingActivity.getResources().getString(R.string.epg), new SettingActionRunnable(settingActivity, 12));
                    hashMap.put(settingActivity.getResources().getString(R.string.backup), new SettingActionRunnable(settingActivity, 13));
                    hashMap.put(settingActivity.getResources().getString(R.string.recent_stream), new SettingActionRunnable(settingActivity, 14));
                    hashMap.put(settingActivity.getResources().getString(R.string.general), new SettingActionRunnable(settingActivity, 15));
                    hashMap.put(settingActivity.getResources().getString(R.string.settings), new SettingActionRunnable(settingActivity, 16));
                    hashMap.put(settingActivity.getResources().getString(R.string.c_square), new SettingActionRunnable(settingActivity, 17));
                    hashMap.put(settingActivity.getResources().getString(R.string.share), new SettingActionRunnable(settingActivity, 0));
                    hashMap.put(settingActivity.getResources().getString(R.string.about), new SettingActionRunnable(settingActivity, 1));
                    hashMap.put(settingActivity.getResources().getString(R.string.m_update), new SeriesViewHolder(3));
                    // Titles with no entry in the map are ignored; matching needs exact equality
                    // with the resource text.
                    Runnable runnable = (Runnable) hashMap.get(title);
                    if (runnable != null) {
                        runnable.run();
                        return;
                    }
                    return;
                }
                return;
            default:
                // Mode 3 reads the tapped Genre from secondary and searches for its path in extra;
                // the single list the constructor shown passes makes this the first row with that
                // path.
                MultiTypeAdapter multiTypeAdapter2 = (MultiTypeAdapter) recyclerAdapter;
                String path = ((Genre) ((ArrayList) multiTypeAdapter2.secondary).get(position)).path;
                int k = 0;
                while (true) {
                    arrayList = (ArrayList) multiTypeAdapter2.extra;
                    if (k >= arrayList.size()) {
                        break;
                    }
                    if (path.equals(((Genre) arrayList.get(k)).path)) {
                        index = k;
                        break;
                    }
                    k++;
                }
                // primary holds the permission callback, whose activity launches the player.
                LocalStoragePermissionCallback localStoragePermissionCallback = (LocalStoragePermissionCallback) multiTypeAdapter2.primary;
                localStoragePermissionCallback.getClass();
                int unsetIndex = LocalStorageActivity.UNSET_INDEX;
                LocalStorageActivity mActivity = localStoragePermissionCallback.activity;
                mActivity.getClass();
                // The player starts in local mode, with the name and path read from the activity's
                // itemList at the found index, so that list has to be in the same order as the
                // adapter's.
                Intent intent = new Intent(mActivity, ExoPlayerActivity.class);
                intent.putExtra("player_type", "local");
                intent.putExtra("video_name", ((Genre) mActivity.itemList.get(index)).name);
                intent.putExtra("video_url", ((Genre) mActivity.itemList.get(index)).path);
                mActivity.startActivity(intent);
                return;
        }
    }
}
