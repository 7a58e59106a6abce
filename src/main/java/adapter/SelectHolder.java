/*
 * Holds the view of one group-picker row and keeps no fields of its own.
 */
package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the group picker ({@link SelectAdapter}). */
public final class SelectHolder extends RecyclerView.ViewHolder {

    public SelectHolder(View itemView) {
        super(itemView);
    }
}
