/*
 * View holder whose three views are not assigned by its constructor; its creator sets them
 * afterwards, as SettingAdapter.onCreateViewHolder does.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ChannelHolder extends RecyclerView.ViewHolder {

    public RelativeLayout container; // Root container
    public TextView name; // Name
    public ImageView icon; // Icon

    public ChannelHolder(View itemView) {
        super(itemView);
    }
}
