/*
 * RecyclerView adapter with two layouts, fixed once by the constructor through the type field.
 * Mode 0 shows text labels for a PickerDialog, with a check mark on the selected row. Mode 1 shows
 * a square grid of stream logos loaded with Picasso. The untyped fields items, tvBox and extra
 * hold different objects in each mode, and each override switches on type before casting them. Row
 * clicks in mode 0 go to ItemClickListener, which reads the parallel float array back from extra
 * to get the value for the tapped label.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.nemosofts.utils.DeviceUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.adapter.ImageHolder;
import app.welmetro.listeners.ClickHandler;
import app.welmetro.listeners.GenericCallback;

import model.LiveStreamItem;

import java.util.ArrayList;
import lantevik.welmetro.R;

public final class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set by the constructor: 0 for the picker label list and 1 for the logo grid; any other value
     * takes the grid branches.
     */
    public final int type;
    /**
     * In mode 1 this is the pixel side of each square cell. In mode 0 it is compared with the row
     * position as the selected index, and ItemClickListener reads it the same way.
     */
    public int columnWidth;
    public final Object items;
    /**
     * Holds the owning PickerDialog in mode 0 and a Boolean TV-box flag in mode 1.
     */
    public final Object tvBox;
    /**
     * Float array parallel to the labels in mode 0; click callback in mode 1.
     */
    public final Object extra;

    /**
     * Picker mode: label i in strArr maps to the value fArr[i], so a tap on row i reads fArr at
     * that same index.
     */
    public GridAdapter(PickerDialog pickerDialog, String[] strArr, float[] fArr) {
        this.type = 0;
        this.tvBox = pickerDialog;
        this.items = strArr;
        this.extra = fArr;
    }

    public GridAdapter(Context activity, ArrayList arrayList, GenericCallback clickListener) {
        this.type = 1;
        this.items = arrayList;
        this.extra = clickListener;
        this.tvBox = DeviceUtils.isTvBox(activity);
        // Cells are sized for 8 columns on a TV box and 6 otherwise; Boolean.TRUE.equals counts a
        // null flag as false.
        this.columnWidth = DeviceUtils.getColumnWidth(activity, Boolean.TRUE.equals(tvBox)?8:6, 0);
    }

    @Override
    public final int getItemCount() {
        switch (this.type) {
            case 0:
                return ((String[]) this.items).length;
            default:
                return ((ArrayList) this.items).size();
        }
    }

    @Override
    public long getItemId(int i) {
        // Grid mode reports the position as a stable id; picker mode falls back to the default.
        switch (this.type) {
            case 1:
                return (long) i;
            default:
                return super.getItemId(i);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (this.type) {
            case 0:
                TextViewHolder itemViewHolder = (TextViewHolder) viewHolder;
                Object labels = this.items;
                if (i < ((String[]) labels).length) {
                    itemViewHolder.titleView.setText(((String[]) labels)[i]);
                }
                // Both branches set the selection state and the icon visibility because holders
                // are recycled; INVISIBLE keeps the icon's space so labels stay aligned.
                if (i == this.columnWidth) {
                    itemViewHolder.itemView.setSelected(true);
                    itemViewHolder.checkIcon.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.itemView.setSelected(false);
                    itemViewHolder.checkIcon.setVisibility(View.INVISIBLE);
                }
                // Mode 0 of ItemClickListener applies this row's value unless it is already
                // selected, then closes the popup.
                itemViewHolder.itemView.setOnClickListener(new ItemClickListener(this, i, 0));
                return;
            default:
                ImageHolder holder = (ImageHolder) viewHolder;
                Boolean isTvBox = (Boolean) this.tvBox;
                LiveStreamItem item = (LiveStreamItem) ((ArrayList) this.items).get(i);
                holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The image and its root are both forced to a columnWidth square, for example
                // 120x120 when columnWidth is 120, whatever the layout file says.
                holder.image.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, columnWidth));
                holder.root.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, columnWidth));
                try {
                    String logo = item.icon;
                    // A null or empty icon URL skips loading and sets the placeholder colour
                    // directly, which also clears an image left in a recycled holder.
                    if (logo != null && !logo.isEmpty()) {
                        RequestCreator request = Picasso.get().load(logo);
                        // TV boxes decode the logo at cell size; other devices decode at a fixed
                        // 300x300, and centerCrop then fills the view.
                        int width = Boolean.TRUE.equals(isTvBox) ? columnWidth : 300;
                        int height = !Boolean.TRUE.equals(isTvBox) ? 300 : columnWidth;
                        request.resize(width, height);
                        request.centerCrop();
                        request.noFade();
                        request.placeholder(R.color.bg_placeholder);
                        request.error(R.color.bg_placeholder);
                        request.into(holder.image, null);
                    } else {
                        holder.image.setImageResource(R.color.bg_placeholder);
                    }
                } catch (Exception e) {
                    // image loading failures are ignored
                }
                holder.root.setOnClickListener(new ClickHandler(18, this, holder));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.type) {
            case 0:
                // Picker rows inflate with the dialog's context and grid cells with the parent's;
                // viewType is ignored because each mode has one layout.
                View inflate = LayoutInflater.from(((PickerDialog) this.tvBox).getContext()).inflate(R.layout.row_epg_logo, viewGroup, false);
                return new TextViewHolder(inflate);
            default:
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_radio_station, viewGroup, false);
                return new ImageHolder(inflate2);
        }
    }
}
