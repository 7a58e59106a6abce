/*
 * Binds a grid of poster cards, reading each item as a MovieItem or a SeriesItem according to the
 * mode fixed by the constructor that ran. Both constructors size each card from the device column
 * width, with 8 columns on a TV box and 7 otherwise, and a height 1.15 times the width. They also
 * read the card-title preference and choose a placeholder color from the theme page.
 * onBindViewHolder sets the title, the rating and the Picasso-loaded poster, then attaches a click
 * handler that carries a numeric code, the adapter and the holder.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.nemosofts.theme.ThemeEngine;
import androidx.nemosofts.utils.DeviceUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import app.iptv.IptvStore;
import model.MovieItem;
import model.SeriesItem;
import lantevik.welmetro.R;

/**
 * Grid adapter for poster cards; mode 0 binds movies, mode 1 binds series.
 */
public final class CardGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set once: 0 when built with an ItemCallback, 1 with an ItemSelectListener; it picks the item
     * cast and bind branch in onBindViewHolder.
     */
    public final int mode;

    /**
     * Stored by reference from the caller; elements must be MovieItem in mode 0 and SeriesItem in
     * mode 1, or the casts in onBindViewHolder throw ClassCastException.
     */
    public final ArrayList items;
    /**
     * Holds either listener type passed in, typed Object so one field serves both modes.
     */
    public final Object listener;
    /**
     * Boxed, and always compared through Boolean.TRUE.equals, so a null value would count as
     * false.
     */
    public final Boolean isTvBox;
    /**
     * From the ui_card_title preference; false hides every card title with GONE rather than
     * INVISIBLE.
     */
    public final Boolean showTitle;
    /**
     * Card width in pixels from DeviceUtils.getColumnWidth for the chosen column count.
     */
    public final int columnWidth;
    public final int imageHeight;
    /**
     * Color resource used both as Picasso's placeholder and as its error image.
     */
    public final int placeholderRes;

    /**
     * Both branches inflate row_movie into a DetailCardHolder, so viewType and mode make no
     * difference to the layout.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return switch (mode) {
            case 1 ->
                    new DetailCardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_movie, parent, false));
            default -> new DetailCardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_movie, parent, false));
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {

            case 0:
                DetailCardHolder movieHolder = (DetailCardHolder) holder;
                MovieItem movie = (MovieItem) items.get(position);

                int titleVisibility = Boolean.TRUE.equals(showTitle) ? View.VISIBLE : View.GONE;
                movieHolder.title.setVisibility(titleVisibility);
                movieHolder.title.setText(movie.name);

                // A rating is shown unless it is exactly "0"; in that case the whole rating
                // container is hidden. An empty rating is set as empty text and the container
                // is shown.
                if (movie.rating.isEmpty() || !movie.rating.equals("0")) {
                    movieHolder.subtitle.setText(movie.rating);
                    movieHolder.container.setVisibility(View.VISIBLE);
                } else {
                    movieHolder.container.setVisibility(View.GONE);
                }

                // Image and root are resized on every bind, so a recycled view always takes the
                // current card size.
                movieHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                movieHolder.image.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, imageHeight));
                movieHolder.root.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, imageHeight));

                // Any exception from building or starting the image request is caught and ignored;
                // the click listener below is still attached.
                try {
                    if (movie.icon != null && !movie.icon.isEmpty()) {
                        RequestCreator request = Picasso.get()
                                .load(movie.icon);

                        // Decode size is the full card on a TV box, otherwise a fixed 200 by 300
                        // pixels; resize comes before centerCrop because Picasso needs a target
                        // size to crop to.
                        request.resize(Boolean.TRUE.equals(isTvBox) ? columnWidth : 200,
                                Boolean.TRUE.equals(isTvBox) ? imageHeight : 300);
                        request.centerCrop();
                        request.placeholder(placeholderRes);
                        request.error(placeholderRes);
                        request.into(movieHolder.image, null);
                    } else {
                        // A null or empty icon shows the landscape poster drawable instead of the
                        // theme placeholder color.
                        movieHolder.image.setImageResource(R.drawable.poster_landscape_place);
                    }
                } catch (Exception e) {
                }

                // This is the listeners-package ClickHandler, not app.adapter.ClickHandler; it
                // gets code 15 with this adapter and the holder.
                movieHolder.root.setOnClickListener(new app.welmetro.listeners.ClickHandler(15, this, movieHolder));
                break;
            case 1:
                DetailCardHolder seriesHolder = (DetailCardHolder) holder;
                SeriesItem series = (SeriesItem) items.get(position);

                int showTitleVisibility = Boolean.TRUE.equals(showTitle) ? View.VISIBLE : View.GONE;
                seriesHolder.title.setVisibility(showTitleVisibility);
                seriesHolder.title.setText(series.name);

                // Same rating rule as the movie branch: only a rating of exactly "0" hides the
                // container.
                if (series.rating.isEmpty() || !series.rating.equals("0")) {
                    seriesHolder.subtitle.setText(series.rating);
                    seriesHolder.container.setVisibility(View.VISIBLE);
                } else {
                    seriesHolder.container.setVisibility(View.GONE);
                }

                seriesHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                seriesHolder.image.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, imageHeight));
                seriesHolder.root.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, imageHeight));

                try {
                    if (series.cover != null && !series.cover.isEmpty()) {
                        RequestCreator imageRequest = Picasso.get()
                                .load(series.cover);
                        imageRequest.resize(Boolean.TRUE.equals(isTvBox) ? columnWidth : 200,
                                Boolean.TRUE.equals(isTvBox) ? imageHeight : 300);
                        imageRequest.centerCrop();
                        imageRequest.placeholder(placeholderRes);
                        imageRequest.error(placeholderRes);
                        imageRequest.into(seriesHolder.image, null);
                    } else {
                        // A missing cover falls back to the bg_placeholder color, unlike the movie
                        // branch's drawable.
                        seriesHolder.image.setImageResource(R.color.bg_placeholder);
                    }
                } catch (Exception e) {
                }
                // Same handler class as for movies, with code 22.
                seriesHolder.root.setOnClickListener(new app.welmetro.listeners.ClickHandler(22, this, seriesHolder));
                break;
        }
    }

    @Override
    public final int getItemCount() {
        // Both branches return items.size(), so the count does not depend on mode.
        return switch (mode) {
            case 1 ->
                items.size();
            default -> items.size();
        };
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position itself, so an item moved in the list does not keep its id.
        return switch (mode) {
            case 1 ->
                position;
            default -> position;
        };
    }

    /**
     * Movie mode. The setup matches the series constructor except that the theme lookup is wrapped
     * in try, so a failure falls back to bg_placeholder.
     */
    public CardGridAdapter(Context context, ArrayList items,
                           ItemCallback listener) {
        this.mode = 0;
        this.items = items;
        this.listener = listener;
        this.isTvBox = DeviceUtils.isTvBox(context);

        IptvStore iptvData = new IptvStore(context, 5);
        SharedPreferences sharedPreferences = context.getSharedPreferences("APPLICATION_ID_sp_welmetro", Context.MODE_PRIVATE);
        sharedPreferences.edit();
        // With no stored value the default true applies and titles are shown.
        this.showTitle = sharedPreferences.getBoolean("ui_card_title", true);

        int numColumns = Boolean.TRUE.equals(isTvBox) ? 8 : 7;
        this.columnWidth = DeviceUtils.getColumnWidth(context, numColumns, 0);
        // Truncating cast: a 200-pixel column gives 230, and a 101-pixel column gives 116 (116.15
        // truncated).
        this.imageHeight = (int) (columnWidth * 1.15);

        // Placeholder color resource chosen by the theme page
        int placeholderRes;
        try {
            ThemeEngine themeHelper = new ThemeEngine(context);
            int isView = themeHelper.getThemePage();
            // Theme pages 1 to 3 get their own placeholder colors; any other value, 0 included,
            // uses placeholder_theme_0.
            placeholderRes = switch (isView) {
                case 1 -> R.color.placeholder_theme_1;
                case 2 -> R.color.placeholder_theme_2;
                case 3 -> R.color.placeholder_theme_3;
                default -> R.color.placeholder_theme_0;
            };
        } catch (Exception ex) {
            // Used when ThemeEngine construction or getThemePage throws.
            placeholderRes = R.color.bg_placeholder;
        }
        // Assigned through a local so the final field is set exactly once, whichever path the try
        // takes.
        this.placeholderRes = placeholderRes;
    }

    /**
     * Series mode. The setup is the same as the movie constructor, but the theme lookup is
     * unguarded, so an exception from ThemeEngine reaches the caller.
     */
    public CardGridAdapter(Context context, ArrayList items,
                           ItemSelectListener listener) {
        this.mode = 1;
        this.items = items;
        this.listener = listener;
        this.isTvBox = DeviceUtils.isTvBox(context);

        IptvStore iptvData = new IptvStore(context, 5);
        SharedPreferences sharedPreferences = context.getSharedPreferences("APPLICATION_ID_sp_welmetro", Context.MODE_PRIVATE);
        sharedPreferences.edit();
        this.showTitle = sharedPreferences.getBoolean("ui_card_title", true);

        int numColumns = Boolean.TRUE.equals(isTvBox) ? 8 : 7;
        this.columnWidth = DeviceUtils.getColumnWidth(context, numColumns, 0);
        this.imageHeight = (int) (columnWidth * 1.15);

        ThemeEngine themeHelper = new ThemeEngine(context);
        int isView = themeHelper.getThemePage();
        this.placeholderRes = switch (isView) {
            case 1 -> R.color.placeholder_theme_1;
            case 2 -> R.color.placeholder_theme_2;
            case 3 -> R.color.placeholder_theme_3;
            default -> R.color.placeholder_theme_0;
        };
    }
}
