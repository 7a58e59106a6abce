/*
 * RecyclerView adapter that serves four row kinds, fixed by the constructor through type. Kind 0
 * is a PickerDialog options list with titles, optional subtitles and icons. Kind 1 is a list of
 * stream logos with names, kind 2 a list of SingleItem entries with coloured thumbnails, and kind
 * 3 a list of local files with shortened paths. The untyped fields primary, secondary, extra and
 * host hold different objects per kind, and getItemCount, onBindViewHolder and onCreateViewHolder
 * each switch on type before casting them. Clicks for kinds 1 and 3 go to ItemClickListener, which
 * reads these same fields back; kind 0 rows are shown or collapsed according to
 * isPermissionGranted.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.ImageTextHolder;
import app.adapter.ClickHandler;
import app.adapter.LogoHolder;
import app.adapter.LongClickHandler;
import app.adapter.ThumbHolder;
import app.media.PlaybackControl;
import app.storage.StreamDatabase;
import app.welmetro.listeners.GenericCallback;
import app.welmetro.listeners.LocalStoragePermissionCallback;
import app.welmetro.listeners.SearchPresenter;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import model.Genre;
import model.LiveStreamItem;
import model.SingleItem;

import java.util.ArrayList;
import lantevik.welmetro.R;

public final class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int type;
    public Object primary;
    public Object secondary;
    public Object extra;
    public Object host;

    /**
     * Options form: secondary starts as an array of null subtitles the same length as the titles,
     * so subtitles stay hidden until a caller writes into it, as SearchClickListener does for
     * index 1. drawableArr is indexed by the same positions.
     */
    public MultiTypeAdapter(PickerDialog pickerDialog, String[] strArr, Drawable[] drawableArr) {
        this.type = 0;
        this.host = pickerDialog;
        this.primary = strArr;
        this.secondary = new String[strArr.length];
        this.extra = drawableArr;
    }

    /**
     * Search form keeps one list in both primary and secondary, which ItemClickListener mode 1
     * relies on to turn a tapped row into an index.
     */
    public MultiTypeAdapter(ArrayList arrayList, SearchPresenter searchPresenter) {
        this.type = 1;
        this.primary = arrayList;
        this.secondary = arrayList;
        this.host = searchPresenter;
    }

    /**
     * Kind 2 form: primary is the Context used for the label string, and host is a StreamDatabase
     * built from it.
     */
    public MultiTypeAdapter(Context context, ArrayList arrayList, GenericCallback clickListener) {
        this.type = 2;
        this.secondary = arrayList;
        this.extra = clickListener;
        this.primary = context;
        this.host = new StreamDatabase(context);
    }

    /**
     * Local-file form stores one list in both secondary and extra for ItemClickListener mode 3.
     */
    public MultiTypeAdapter(ArrayList arrayList, LocalStoragePermissionCallback localStoragePermissionCallback) {
        this.type = 3;
        this.secondary = arrayList;
        this.extra = arrayList;
        this.primary = localStoragePermissionCallback;
    }

    @Override
    public final int getItemCount() {
        switch (this.type) {
            case 0:
                return ((String[]) this.primary).length;
            case 1:
                return ((ArrayList) this.primary).size();
            case 2:
                return ((ArrayList) this.secondary).size();
            default:
                return ((ArrayList) this.secondary).size();
        }
    }

    @Override
    public long getItemId(int i) {
        // Options rows report their position as a stable id.
        switch (this.type) {
            case 0:
                return (long) i;
            default:
                return super.getItemId(i);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (this.type) {
            case 0:
                OptionViewHolder itemViewHolder = (OptionViewHolder) viewHolder;
                boolean isPermissionGranted = isPermissionGranted(i);
                View view = itemViewHolder.itemView;
                // A row whose command check fails is collapsed to 0x0 rather than removed, so
                // positions still line up with the title, subtitle and icon arrays; -1 and -2 are
                // MATCH_PARENT and WRAP_CONTENT.
                if (isPermissionGranted) {
                    view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                } else {
                    view.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                }
                String str = ((String[]) this.primary)[i];
                itemViewHolder.titleView.setText(str);
                String str2 = ((String[]) this.secondary)[i];
                TextView textView = itemViewHolder.subtitleView;
                // A null subtitle hides the view; a value shows it again, which matters for
                // recycled holders.
                if (str2 == null) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(str2);
                }
                Drawable drawable = ((Drawable[]) this.extra)[i];
                ImageView imageView = itemViewHolder.iconView;
                // A null drawable hides the icon and ends the bind.
                if (drawable == null) {
                    imageView.setVisibility(View.GONE);
                    return;
                }
                imageView.setImageDrawable(drawable);
                return;
            case 1:
                LogoHolder holder = (LogoHolder) viewHolder;
                LiveStreamItem item = (LiveStreamItem) ((ArrayList) this.primary).get(i);
                String name = item.name;
                holder.title.setText(name);
                try {
                    String logo = item.icon;
                    // A missing or empty logo URL shows the placeholder drawable directly; Picasso
                    // shows the same drawable while loading and on error.
                    if (logo != null && !logo.isEmpty()) {
                        RequestCreator request = Picasso.get().load(logo);
                        request.placeholder(R.drawable.bg_logo_placeholder);
                        request.error(R.drawable.bg_logo_placeholder);
                        request.into(holder.icon, null);
                    } else {
                        holder.icon.setImageResource(R.drawable.bg_logo_placeholder);
                    }
                } catch (Exception e) {
                    // image loading failures are ignored
                }
                // Mode 1 of ItemClickListener reports this stream's index to the SearchPresenter.
                holder.container.setOnClickListener(new ItemClickListener(this, i, 1));
                return;
            case 2:
                ThumbHolder holder2 = (ThumbHolder) viewHolder;
                SingleItem episode = (SingleItem) ((ArrayList) this.secondary).get(i);
                String title = episode.name;
                // The subtitle is the localized stream label, a space, then the item id; for id 42
                // it ends in " 42".
                StringBuilder sb = new StringBuilder();
                sb.append(((Context) this.primary).getString(R.string.stream_label));
                sb.append(" ");
                sb.append(episode.id);
                String subtitle = sb.toString();
                holder2.title.setText(title);
                holder2.subtitle.setText(subtitle);
                holder2.container.setOnClickListener(new ClickHandler(this, holder2, i, 0));
                // The thumbnail colour cycles through seven resources by position; for example,
                // row 9 gets 9 % 7 = 2, the third colour.
                int[] backgrounds = {R.color.thumb_bg_1, R.color.thumb_bg_2, R.color.thumb_bg_3, R.color.thumb_bg_4, R.color.thumb_bg_5, R.color.thumb_bg_6, R.color.thumb_bg_7};
                holder2.thumbnail.setImageResource(backgrounds[i % 7]);
                holder2.container.setOnLongClickListener(new LongClickHandler(this, holder2, 2));
                return;
            default:
                ImageTextHolder holder3 = (ImageTextHolder) viewHolder;
                Genre genre = (Genre) ((ArrayList) this.secondary).get(i);
                // Paths containing "/storage/emulated/0/" drop that text for display, so
                // "/storage/emulated/0/Movies/a.mp4" shows "Movies/a.mp4". replace removes every
                // occurrence, not only a leading one.
                if (genre.path.contains("/storage/emulated/0/")) {
                    holder3.subtitle.setText(genre.path.replace("/storage/emulated/0/", ""));
                } else {
                    holder3.subtitle.setText(genre.path);
                }
                holder3.title.setText(genre.name);
                int[] backgrounds2 = {R.color.thumb_bg_1, R.color.thumb_bg_2, R.color.thumb_bg_3, R.color.thumb_bg_4, R.color.thumb_bg_5, R.color.thumb_bg_6, R.color.thumb_bg_7};
                // Same seven-colour cycle as kind 2.
                holder3.logo.setImageResource(backgrounds2[i % 7]);
                // Mode 3 of ItemClickListener opens this file in the player.
                holder3.container.setOnClickListener(new ItemClickListener(this, i, 3));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // viewType is ignored, and the layout depends only on the adapter kind. Kinds 2 and 3
        // share row_stream_file but use different holders.
        switch (this.type) {
            case 0:
                PickerDialog pickerDialog = (PickerDialog) this.host;
                View inflate = LayoutInflater.from(pickerDialog.getContext()).inflate(R.layout.row_epg_listings, viewGroup, false);
                return new OptionViewHolder(pickerDialog, inflate);
            case 1:
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_logo, viewGroup, false);
                return new LogoHolder(inflate2);
            case 2:
                View inflate3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_stream_file, viewGroup, false);
                return new ThumbHolder(inflate3);
            default:
                View inflate4 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_stream_file, viewGroup, false);
                return new ImageTextHolder(inflate4);
        }
    }

    /**
     * Decides whether options row i is shown, and is only valid for kind 0 because it casts host
     * to PickerDialog. With no player every row is hidden; row 0 needs command 13, row 1 needs
     * both 30 and 29, and rows from 2 on are always shown.
     */
    public boolean isPermissionGranted(int i) {
        PickerDialog pickerDialog = (PickerDialog) this.host;
        PlaybackControl player = pickerDialog.player;
        if (player == null) {
            return false;
        }
        if (i != 0) {
            if (i != 1) {
                return true;
            }
            return player.hasCommand(30) && pickerDialog.player.hasCommand(29);
        }
        return player.hasCommand(13);
    }
}
