/*
 * Binds one of two row types, fixed by the constructor used. The LiveStreamItem constructor makes
 * square image cards sized from a screen column width and loaded with Picasso. The Option
 * constructor makes radio rows where columnWidth holds the id of the checked option and tvBox
 * holds the TV-box flag. Each row gets a ClickHandler, code 8 for cards and 19 for radios.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.nemosofts.utils.DeviceUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import model.LiveStreamItem;
import model.Option;
import androidx.recyclerview.widget.RecyclerView;
import app.welmetro.listeners.ClickHandler;

import java.util.ArrayList;

import lantevik.welmetro.R;

public final class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList<?> items;
    public final int viewType;
    /**
     * Holds the OnItemClickListener for cards and a Boolean TV-box flag for radio rows; only the
     * radio bind reads it, casting it to Boolean.
     */
    public final Object tvBox;
    /**
     * Pixel width of a card in viewType 0; in viewType 1 it is the selected option id, compared
     * with each Option's id.
     */
    public int columnWidth;

    public ListAdapter(Context context, ArrayList<LiveStreamItem> items, OnItemClickListener listener) {
        this.viewType = 0;
        this.items = items;
        this.tvBox = listener;
        Boolean isTvBox = DeviceUtils.isTvBox(context);
        // Eight columns on a TV box, seven elsewhere.
        int numColumns = Boolean.TRUE.equals(isTvBox) ? 8 : 7;
        this.columnWidth = DeviceUtils.getColumnWidth(context, numColumns, 0);
    }

    public ListAdapter(Context context, ArrayList<Option> items, int width) {
        this.viewType = 1;
        this.items = items;
        this.columnWidth = width;
        this.tvBox = DeviceUtils.isTvBox(context);
    }

    @Override
    public int getItemCount() {
        return switch (viewType) {
            case 0 -> items.size();
            default -> items.size();
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType parameter is ignored; the holder class depends only on which constructor
        // built the adapter.
        return switch (this.viewType) {
            case 0 -> new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_card, parent, false));
            default -> new RadioHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_radio, parent, false));
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (viewType) {
            case 0:
                CardHolder customHolder  = (CardHolder) holder;

                final LiveStreamItem item = (LiveStreamItem) items.get(position);
                // An empty name hides the title so the card shows only its image.
                if (item.name.isEmpty()) {
                    customHolder.title.setVisibility(View.GONE);
                } else {
                    customHolder.title.setText(item.name);
                    customHolder.title.setVisibility(View.VISIBLE);
                }
                customHolder.footer.setVisibility(View.GONE);
                customHolder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Both image and container are set to columnWidth by columnWidth, making every
                // card square.
                customHolder.image.setLayoutParams(new RelativeLayout.LayoutParams
                        (columnWidth, columnWidth));
                customHolder.container.setLayoutParams(new RelativeLayout.LayoutParams
                        (columnWidth, columnWidth));
                try {
                    String url = item.icon;
                    // A null or empty icon URL skips Picasso and shows the placeholder directly;
                    // Picasso shows the same placeholder while loading and on error.
                    if (url != null && !url.isEmpty()) {
                        RequestCreator request = Picasso.get().load(url);
                        request.placeholder(R.drawable.bg_placeholder);
                        request.error(R.drawable.bg_placeholder);
                        request.into(customHolder.image, null);
                    } else {
                        customHolder.image.setImageResource(R.drawable.bg_placeholder);
                    }
                } catch (Exception e) {
                }
                ClickHandler clickHandler = new ClickHandler(8, this, customHolder);
                customHolder.container.setOnClickListener(clickHandler);
                break;
            default:
                RadioHolder customHolder1  = (RadioHolder) holder;

                final Option option = (Option) items.get(position);
                customHolder1.radio.setText(option.label);
                // Any option whose id equals columnWidth is checked; if none matches, no radio is
                // checked.
                customHolder1.radio.setChecked((columnWidth == option.id));
                // On a TV box the checked radio takes focus, so focus starts on the current
                // choice.
                if (Boolean.TRUE.equals((Boolean) tvBox)) {
                    if (columnWidth == option.id) {
                        customHolder1.radio.requestFocus();
                    }
                }

                ClickHandler clickHandler1 = new ClickHandler(19, this, customHolder1);
                customHolder1.radio.setOnClickListener(clickHandler1);
                break;
        }

    }

    @Override
    public long getItemId(int position) {
        // Cards use their position as id; radio rows use the base class id.
        return switch (viewType) {
            case 0 -> position;
            default -> super.getItemId(position);
        };
    }
}
