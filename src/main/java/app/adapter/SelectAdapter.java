/*
 * Binds five row styles from one RecyclerView adapter. The viewType passed to the constructor
 * picks the layout in onCreateViewHolder and the item class and binding in onBindViewHolder. Items
 * must be SettingItem for 0, CastMember for 1, EpisodeItem for 2, SelectItem for 3, and
 * MovieDetailItem for any other value. Cast and gallery rows load TMDB images with Picasso by
 * joining a relative path to a fixed base URL, while the other rows use text and drawable
 * resources. Each bind attaches a new ClickHandler to the row's clickable view.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import model.CastMember;
import model.EpisodeItem;
import model.SettingItem;
import model.MovieDetailItem;
import model.SelectItem;
import app.welmetro.listeners.ClickHandler;
import lantevik.welmetro.R;

public final class SelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list. bind casts each element, so its class must match the viewType or binding throws
     * ClassCastException.
     */
    public final ArrayList items;
    public final Object data;
    // selects which item layout and binding this adapter uses
    public final int viewType;

    /**
     * viewType stays fixed for the adapter's lifetime. Any value other than 0 to 3, e.g. 4 or 9,
     * selects the gallery layout.
     */
    public SelectAdapter(ArrayList items, Object data, int viewType) {
        this.viewType = viewType;
        this.items = items;
        this.data = data;
    }

    /**
     * The argument i is not used. The layout comes from the adapter's viewType, so all rows of one
     * adapter share it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        switch (viewType) {
            case 0 -> {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_clear_data, parent, false);
                return new GenreViewHolder(view);
            }
            case 1 -> {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cast, parent, false);
                return new ImageCardHolder(view);
            }
            // TextRowHolder's three labels and container are assigned here after construction, and
            // the viewType 2 bind reads them.
            case 2 -> {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_episode, parent, false);
                TextRowHolder textRowHolder = new TextRowHolder(view);
                textRowHolder.label1 = view.findViewById(R.id.adapter_episode_text_title);
                textRowHolder.label2 = view.findViewById(R.id.adapter_episode_text_number);
                textRowHolder.label3 = view.findViewById(R.id.adapter_episode_text_next);
                textRowHolder.container = view.findViewById(R.id.adapter_episode_container);
                return textRowHolder;
            }
            case 3 -> {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_select, parent, false);
                return new IconRowHolder(view);
            }
            // PosterHolder's image and container are likewise assigned here rather than in its
            // constructor.
            default -> {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_gallery, parent, false);
                PosterHolder posterHolder = new PosterHolder(view);
                posterHolder.image = view.findViewById(R.id.adapter_movie_details_image);
                posterHolder.container = view.findViewById(R.id.adapter_movie_details_container);
                return posterHolder;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0 -> {
                GenreViewHolder spinnerHolder = (GenreViewHolder) holder;
                SettingItem mediaItem = (SettingItem) items.get(position);
                spinnerHolder.titleText.setText(mediaItem.title);
                // Any exception from setting iconRes is caught and ignored, leaving the title and
                // click listener in place.
                try {
                    spinnerHolder.poster.setImageResource(mediaItem.iconRes);
                } catch (Exception e) {
                }
                spinnerHolder.container.setOnClickListener(new ClickHandler(11, this, spinnerHolder));
            }
            case 1 -> {
                ImageCardHolder imageCardHolder = (ImageCardHolder) holder;
                CastMember castMember = (CastMember) items.get(position);
                imageCardHolder.title.setText(castMember.name);
                try {
                    String imageUrl = castMember.image;
                    if (imageUrl != null && !imageUrl.isEmpty()) {
                        // The cast image field holds a path that is appended to the TMDB
                        // sized-image base. A null or empty path shows the person icon instead,
                        // which also clears a recycled row's old photo.
                        imageUrl = "https://image.tmdb.org/t/p/w300" + imageUrl;
                        RequestCreator request = Picasso.get().load(imageUrl);
                        request.placeholder(R.drawable.ic_person);
                        request.error(R.drawable.ic_person);
                        request.into(imageCardHolder.poster, null);
                    } else {
                        imageCardHolder.poster.setImageResource(R.drawable.ic_person);
                    }
                } catch (Exception e) {
                }
                imageCardHolder.infoContainer.setOnClickListener(new ClickHandler(16, this, imageCardHolder));
            }
            // Episode rows are text only: title, duration and seasonEpisode go to label1, label2
            // and label3. The click handler also receives the EpisodeItem.
            case 2 -> {
                TextRowHolder textRowHolder = (TextRowHolder) holder;
                EpisodeItem episodeItem = (EpisodeItem) items.get(position);
                textRowHolder.label1.setText(episodeItem.title);
                textRowHolder.label2.setText(episodeItem.duration );
                textRowHolder.label3.setText(episodeItem.seasonEpisode );
                textRowHolder.container.setOnClickListener(new ClickHandler(this,episodeItem,textRowHolder, 17));
            }
            case 3 -> {
                IconRowHolder iconRowHolder = (IconRowHolder) holder;
                SelectItem selectItem = (SelectItem) items.get(position);
                iconRowHolder.title.setText(selectItem.title);
                // The selection icon shows only when flag is Boolean TRUE; false, null or any
                // other value hides it.
                iconRowHolder.selectionIcon.setVisibility( Boolean.TRUE.equals(selectItem.flag) ? View.VISIBLE : View.GONE);
                try {
                    iconRowHolder.icon.setImageResource(selectItem.imageResource);
                } catch (Exception e) {
                }
                iconRowHolder.container.setOnClickListener(new ClickHandler(21, this,iconRowHolder));
            }
            default -> {
                PosterHolder posterHolder = (PosterHolder) holder;
                MovieDetailItem movieDetailItem = (MovieDetailItem) items.get(position);
                // Images that isLandscapeView reports as landscape are resized to 300 by 170, and
                // all others to 300 by 525, both center-cropped.
                boolean isLandscape = DeviceUtils.isLandscapeView(movieDetailItem.width, movieDetailItem.height);
                int height = isLandscape ? 170 : 525;
                try {
                    String imageUrl = movieDetailItem.image;
                    if (imageUrl != null && !imageUrl.isEmpty()) {
                        // Gallery images are requested from the TMDB original-size base and then
                        // scaled down by resize.
                        imageUrl = "https://image.tmdb.org/t/p/original" + imageUrl;
                        RequestCreator request = Picasso.get().load(imageUrl);
                        request.resize(300, height);
                        request.centerCrop();
                        request.placeholder(R.color.bg_placeholder);
                        request.error(R.color.bg_placeholder);
                        request.into(posterHolder.image, null);
                    } else {
                        posterHolder.image.setImageResource(R.color.bg_placeholder);
                    }
                } catch (Exception e) {
                }
                posterHolder.container.setOnClickListener(new ClickHandler(25, this,posterHolder));
            }
        }
    }

    /**
     * Only cast rows (viewType 1) use the position as the item id; all other types return
     * RecyclerView's NO_ID default.
     */
    @Override
    public long getItemId(int position) {
        return switch (viewType) {
            case 1 -> position;
            default -> super.getItemId(position);
        };
    }

    /**
     * Every branch returns items.size(), so the row count is the list length whatever the
     * viewType.
     */
    @Override
    public int getItemCount() {
        return switch (viewType) {
            case 0 -> items.size();
            case 1 -> items.size();
            case 2 -> items.size();
            case 3 -> items.size();
            default -> items.size();
        };
    }
}
