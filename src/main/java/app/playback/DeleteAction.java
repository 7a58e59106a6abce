/*
 * Runs when the user confirms the delete. It removes the files first, then the database row, then
 * the list entry, so a missing file never stops the rest.
 */
package app.playback;

import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import app.adapter.DownloadAdapter;
import app.adapter.ItemViewHolder;
import app.dialog.Reloadable;
import app.storage.StreamDatabase;
import model.DownloadItem;

/**
 * Confirmed delete of a finished download (long press in DownloadAdapter): removes the video and
 * poster files, the download row and the list row.
 */
public final class DeleteAction implements Reloadable {

    public final int kind;
    public final DownloadAdapter adapter;
    public final ItemViewHolder holder;
    public final DownloadItem video;

    public DeleteAction(DownloadAdapter adapter, ItemViewHolder holder, DownloadItem video, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
        this.video = video;
    }

    @Override
    public void reload() {
        // videoUrl is a local file path; File.delete just returns false when the file is already
        // gone.
        new File(video.videoUrl).delete();
        // The poster is stored as a URI; getPath gives null when the URI has no path, and then
        // only the video file is removed.
        String iconPath = Uri.parse(video.streamIcon).getPath();
        if (iconPath != null) {
            new File(iconPath).delete();
        }
        // Rows are matched by temp_name, so every row that shares this download's temp name is
        // deleted.
        new StreamDatabase(adapter.context).database.delete("download_movie", "temp_name=?", new String[]{video.tempName});
        int position = holder.getBindingAdapterPosition();
        // The holder may be unbound by the time the dialog confirms; the files and the row are
        // still gone, but the list is left as it is.
        if (position != RecyclerView.NO_POSITION) {
            adapter.items.remove(position);
            adapter.notifyItemRemoved(position);
        }
    }
}
