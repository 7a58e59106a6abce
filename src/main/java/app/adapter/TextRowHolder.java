/*
 * Holder with a container and three labels that its constructor leaves unassigned; whoever creates
 * it must set them before binding.
 */
package app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextRowHolder extends RecyclerView.ViewHolder {

    public RelativeLayout container;
    public TextView label1;
    public TextView label2;
    public TextView label3;

    public TextRowHolder(View itemView) {
        super(itemView);
    }
}
