/*
 * On a long press, opens AppDialogs' choice dialog in the download adapter's context, passing a
 * DeleteAction built from the adapter, the holder, the DownloadItem and the value 10. Returning
 * false reports the long click to Android as not consumed.
 */
package app.adapter;

import android.view.View;

import app.dialog.AppDialogs;
import model.DownloadItem;
import app.playback.DeleteAction;

public final class LongClickListener implements View.OnLongClickListener {

    public final ItemViewHolder holder;
    public final DownloadItem video;
    public final DownloadAdapter adapter;

    public LongClickListener(DownloadAdapter adapter, ItemViewHolder holder, DownloadItem video) {
        this.adapter = adapter;
        this.video = video;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        AppDialogs.showChoiceDialog(adapter.context, new DeleteAction(adapter, holder, video, 10));
        return false;
    }
}
