/*
 * Turns a list of guide sections into two kinds of row: a channel header with logo and name, and a
 * block of programme lines built into one text. The view type chosen from each section's type
 * decides both which holder is created and which binding path is taken.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.nemosofts.utils.EncrypterUtils;
import androidx.nemosofts.utils.FormatUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import lantevik.welmetro.R;
import model.EpgItem;
import model.ListingSection;
import model.LiveStreamItem;

/**
 * The guide pane of EPGOneActivity, one row a section: a "logo" section shows the chosen channel
 * (logo and name), a "listings" section its programmes, a line each with start and end time.
 */
public final class ListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final Boolean is12Hour;
    public final ArrayList<ListingSection> sections;

    public ListingAdapter(Context context, boolean is12Hour, ArrayList<ListingSection> sections) {
        this.context = context;
        this.is12Hour = is12Hour;
        this.sections = sections;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact type "logo" gives view type 0; any other value, including null, gives the
        // listings row.
        return "logo".equals(sections.get(position).type) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new ImageCardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_epg_logo, parent, false));
        }
        return new SimpleTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_epg_listings, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListingSection section = sections.get(position);
        if (holder instanceof ImageCardHolder) {
            ImageCardHolder logoHolder = (ImageCardHolder) holder;
            // A logo section must hold at least one stream, and only the first one is shown.
            LiveStreamItem channel = section.streams.get(0);
            logoHolder.title.setText(channel.name);
            // Without an icon the placeholder is set directly, since the recycled view could still
            // show another channel's logo.
            if (channel.icon != null && !channel.icon.isEmpty()) {
                Picasso.get().load(channel.icon).placeholder(R.drawable.bg_logo_placeholder)
                        .error(R.drawable.bg_logo_placeholder).into(logoHolder.poster);
            } else {
                logoHolder.poster.setImageResource(R.drawable.bg_logo_placeholder);
            }
            return;
        }
        StringBuilder lines = new StringBuilder();
        for (EpgItem item : section.items) {
            // A newline goes between lines, never before the first one.
            if (lines.length() > 0) {
                lines.append('\n');
            }
            // A programme without a start time shows its title alone; otherwise the line reads
            // like "08:30 PM - 09:00 PM  News" in 12-hour mode.
            if (!item.start.isEmpty()) {
                lines.append(FormatUtils.getTimestamp(item.start, is12Hour)).append(" - ")
                        .append(FormatUtils.getTimestamp(item.end, is12Hour)).append("  ");
            }
            // Titles arrive base64-encoded, and a title that fails to decode shows as empty.
            lines.append(EncrypterUtils.decodeBase64(item.title));
        }
        ((SimpleTitleHolder) holder).title.setText(lines);
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }
}
