/*
 * Adapter with three layouts, chosen by the constructor used. Mode 0 lists programmes with their
 * time range, mode 1 lists categories as checkboxes marked from a comma-separated id string, and
 * mode 2 lists remote devices by name. The fields listener and selection are typed Object and hold
 * different things in each mode, so each bind branch casts them to what its constructor stored.
 * Click listeners built during binding carry this adapter back to handler classes.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.nemosofts.utils.EncrypterUtils;
import androidx.nemosofts.utils.FormatUtils;

import java.util.ArrayList;
import java.util.HashSet;

import model.Category;
import model.EpgItem;
import model.UserAccount;
import app.playback.DialogHolder;
import app.welmetro.listeners.GenericCallback;
import app.welmetro.listeners.ProgrammeCallback;
import lantevik.welmetro.R;

public final class MixedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 0, 1 or 2, fixed by the constructor that ran; it selects the layout, the holder type and the
     * bind branch.
     */
    public final int mode;

    public final ArrayList items;
    /**
     * Mode 0 holds a ProgrammeCallback, mode 1 a DialogHolder, and mode 2 the Context used to read
     * string resources.
     */
    public final Object listener;
    /**
     * Mode 0 holds the Boolean catch-up flag passed to FormatUtils.getTimestamp, mode 1 a HashSet
     * of selected category ids, and mode 2 the GenericCallback that ClickHandler uses to reach the
     * sign-in activity.
     */
    public final Object selection;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return switch (mode) {
            case 0 ->
                    new DetailHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_catchup_day, parent, false));
            case 1 ->
                    new ThumbHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_checkbox, parent, false));
            default ->
                    new TextLayoutHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_text, parent, false));
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (mode) {
            case 0:
                DetailHolder detailHolder = (DetailHolder) viewHolder;
                EpgItem programme = (EpgItem) items.get(position);
                // The title field holds Base64 text and is decoded before display.
                detailHolder.title.setText(EncrypterUtils.decodeBase64(programme.title));
                detailHolder.subtitle.setText(FormatUtils.getTimestamp(programme.startTimestamp, (Boolean) selection)
                        + " - "
                        + FormatUtils.getTimestamp(programme.stopTimestamp, (Boolean) selection));

                // Date and status are exclusive: a catchup of 1 shows the date, and any other
                // value shows the status.
                detailHolder.date.setVisibility(programme.catchup == 1 ? View.VISIBLE : View.GONE);
                detailHolder.status.setVisibility(programme.catchup != 1 ? View.VISIBLE : View.GONE);

                // Clicks go to the listeners-package ClickHandler with code 6.
                detailHolder.container.setOnClickListener(new app.welmetro.listeners.ClickHandler(6, this, detailHolder));
                break;

            case 1:
                ThumbHolder2 catHolder = (ThumbHolder2) viewHolder;
                Category category = (Category) items.get(position);
                catHolder.title.setText(category.name);

                int categoryId;
                // An id that is not an integer after trimming maps to -1, which matches only if
                // "-1" was among the selected ids.
                try {
                    categoryId = Integer.parseInt(category.id.trim());
                } catch (NumberFormatException e) {
                    categoryId = -1;
                }
                HashSet<Integer> selectedIds  = (HashSet<Integer>) selection;
                // The item's flag is recomputed from the set on every bind, overwriting whatever
                // value it held.
                category.favorite = selectedIds.contains(categoryId);

                catHolder.icon.setImageResource(category.favorite ? R.drawable.ic_round_check_box_select : R.drawable.ic_round_check_box_un);
                // ActionClickListener2 receives this adapter, the category and the holder, with
                // kind 0.
                catHolder.container.setOnClickListener(new ActionClickListener2(this, category, catHolder, 0));
                break;

            default:
                TextLayoutHolder textHolder = (TextLayoutHolder) viewHolder;
                Context context = (Context) listener;
                UserAccount deviceItem = (UserAccount) items.get(position);
                // Row text is the remote label string, a space, then the device name.
                textHolder.title.setText(context.getString(R.string.tv_label_remote) + " " + deviceItem.name);

                // The position is captured at bind time; ClickHandler uses it to pick the device
                // from the activity's list.
                textHolder.container.setOnClickListener(new ClickHandler(this, textHolder, position, 1));
                break;
        }
    }

    @Override
    public final int getItemCount() {
        // Every mode returns items.size().
        return switch (mode) {
            case 1 ->
                items.size();
            case 2 ->
                items.size();
            default -> items.size();
        };
    }

    /**
     * Mode 0: catchUp is kept in selection for time formatting.
     */
    public MixedAdapter(Boolean catchUp, ArrayList items, ProgrammeCallback listener) {
        this.mode = 0;
        this.items = items;
        this.listener = listener;
        this.selection = catchUp;
    }

    /**
     * Mode 1. For example, "3, 7,x,,12" gives {3, 7, 12}: entries are trimmed, blank ones skipped
     * and non-integers dropped by the caught NumberFormatException. A null or empty string leaves
     * the set empty, and duplicate ids collapse.
     */
    public MixedAdapter(ArrayList iptvCategory, String selectedIds, DialogHolder dialog) {
        this.mode = 1;
        this.selection = new HashSet<Integer>();
        this.items = iptvCategory;
        this.listener = dialog;
        if (!TextUtils.isEmpty(selectedIds)) {
            for (String id : selectedIds.split(",")) {
                try {
                    if (!id.trim().isEmpty()) {
                        ((HashSet<Integer>) this.selection).add(Integer.parseInt(id.trim()));
                    }
                } catch (NumberFormatException e) {
                }
            }
        }
    }

    /**
     * Mode 2: the Context supplies string resources during binding, and selection holds the
     * GenericCallback.
     */
    public MixedAdapter(Context context, ArrayList items, GenericCallback selection) {
        this.mode = 2;
        this.items = items;
        this.selection = selection;
        this.listener = context;
    }
}
