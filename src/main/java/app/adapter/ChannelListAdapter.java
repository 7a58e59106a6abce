/*
 * Binds seven kinds of list rows from one RecyclerView adapter. Each constructor fixes viewType,
 * onCreateViewHolder inflates that type's layout, and onBindViewHolder casts the item and fills
 * the row. Rows 0 to 5 mark the row whose position equals selectedPosition: row 4 shows an icon,
 * and the others get the highlight colour, plus focus on a TV box. Every other row gets the
 * heading colour, and a selectedPosition below 0 marks nothing. Click listeners are built anew on
 * every bind from the adapter and the current holder.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import model.CategoryItem;
import model.DnsEntry;
import model.LiveStreamItem;
import model.EpisodeItem;
import model.UserAccount;
import app.playback.DialogHolder;
import app.storage.StreamDatabase;
import app.welmetro.listeners.ClickHandler;
import app.welmetro.listeners.EpgActivityHolder;
import app.welmetro.listeners.EpisodeSelectListener;
import app.welmetro.listeners.ExoPlayerVisibilityListener;
import app.welmetro.listeners.GenericCallback;
import app.welmetro.listeners.ItemSelectListener;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.ExoPlayerActivity;
import lantevik.welmetro.activity.ExoPlayerLiveActivity;
import lantevik.welmetro.activity.SignInActivity;

/**
 * One adapter serving seven row styles. The constructor overload picks viewType, and every other
 * method switches on it. Items must hold the class that viewType's bind branch casts to:
 * LiveStreamItem for 0 and 1, EpisodeItem for 2, CategoryItem for 3 and 5, DnsEntry for 4, and
 * UserAccount for 6.
 */
public final class ChannelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list. Each bind casts the element to the class its viewType expects, so an element of
     * another class throws ClassCastException when its row is bound.
     */
    public final ArrayList items;
    /**
     * Normally the Context that bind casts back to Context to look up colours. For viewType 4 the
     * constructor stores the GenericCallback here instead.
     */
    public final Object context;
    /**
     * The listener passed to the constructor, except for viewType 4. There it holds the result of
     * DeviceUtils.isTvBox, and bind tests it with Boolean.TRUE.equals.
     */
    public final Object listener;
    // selects which item layout and binding this adapter uses
    public final int viewType;
    // for viewType 6 this holds the column width instead of a position
    public int selectedPosition;
    /**
     * Holds the Boolean from isTvBox for viewTypes 0, 1, 2, 3 and 5, false for 4, and a
     * StreamDatabase for 6. Because it is typed Object, bind tests it with Boolean.TRUE.equals,
     * which is false for anything other than Boolean TRUE.
     */
    public Object tvBoxFlag;

    /**
     * viewType 0 shows LiveStreamItem rows with a thumbnail and starts with the first row (index
     * 0) highlighted.
     */
    public ChannelListAdapter(Context context, ArrayList items, DialogHolder listener) {
        this.viewType = 0;
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.selectedPosition = 0;
        this.tvBoxFlag = DeviceUtils.isTvBox(context);
    }

    public ChannelListAdapter(ExoPlayerLiveActivity context, ArrayList items, ItemSelectListener listener) {
        this.viewType = 1;
        this.selectedPosition = 0;
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.tvBoxFlag = DeviceUtils.isTvBox(context);
    }

    public ChannelListAdapter(ExoPlayerActivity context, ArrayList items, ExoPlayerVisibilityListener listener) {
        this.viewType = 2;
        this.selectedPosition = 0;
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.tvBoxFlag = DeviceUtils.isTvBox(context);
    }

    public ChannelListAdapter(Context context, ArrayList items, EpisodeSelectListener listener) {
        this.viewType = 3;
        this.selectedPosition = 0;
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.tvBoxFlag = DeviceUtils.isTvBox(context);
    }

    /**
     * Called with a SignInActivity and a GenericCallback, Java chooses this overload over the
     * Context one below (viewType 6), because it is the more specific signature. To get viewType 6
     * from a SignInActivity, the argument must be typed as Context.
     */
    public ChannelListAdapter(SignInActivity context, ArrayList items, GenericCallback listener) {
        this.viewType = 4;
        this.selectedPosition = 0;
        this.items = items;
        this.context = listener;
        this.listener = DeviceUtils.isTvBox(context);
        this.tvBoxFlag = false;
    }

    /**
     * Starts by highlighting the last item, e.g. 5 items gives index 4. With a null or empty list
     * selectedPosition stays 1, which matches no row.
     */
    public ChannelListAdapter(Context context, ArrayList items, EpgActivityHolder listener) {
        this.viewType = 5;
        this.selectedPosition = 1;
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.tvBoxFlag = DeviceUtils.isTvBox(context);
        if (items != null && !items.isEmpty()) {
            this.selectedPosition  = items.size() - 1;
        }
    }

    /**
     * viewType 6 keeps a StreamDatabase in tvBoxFlag and fills selectedPosition from
     * getColumnWidth with the arguments 6 and 0.
     */
    public ChannelListAdapter(Context context, ArrayList items, GenericCallback listener) {
        this.viewType = 6;
        this.items = items;
        this.listener = listener;
        this.context = context;
        this.tvBoxFlag = new StreamDatabase(context);
        this.selectedPosition = DeviceUtils.getColumnWidth(context, 6, 0);
    }

    /**
     * The argument i is not used. The layout comes from the adapter's own viewType, so every row
     * of one adapter uses the same layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        switch (viewType) {
            case 0 -> {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_epg_channel, parent, false);
                return new ThumbnailHolder(view);
            }
            // StreamViewHolder's constructor looks nothing up, so its four fields are assigned
            // here, and the viewType 1 bind depends on them being set.
            case 1 -> {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_player_stream, parent, false);
                StreamViewHolder streamViewHolder = new StreamViewHolder(view);
                streamViewHolder.poster = view.findViewById(R.id.adapter_stream_poster);
                streamViewHolder.container = view.findViewById(R.id.adapter_stream_container);
                streamViewHolder.titleText = view.findViewById(R.id.adapter_stream_text_title);
                streamViewHolder.numberText = view.findViewById(R.id.adapter_stream_text_number);
                return streamViewHolder;
            }
            // The series holder's poster, container, title and number are assigned here from the
            // row_player_series ids before it is returned.
            case 2 -> {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_player_series, parent, false);
                SeriesViewHolder seriesViewHolder = new SeriesViewHolder(view);
                seriesViewHolder.poster = view.findViewById(R.id.adapter_series_image);
                seriesViewHolder.container = view.findViewById(R.id.adapter_series_container);
                seriesViewHolder.title = view.findViewById(R.id.adapter_series_title);
                seriesViewHolder.number = view.findViewById(R.id.adapter_series_text);
                return seriesViewHolder;
            }
            case 3 -> {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_season, parent, false);
                return new TitleHolder(view);
            }
            case 4 -> {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_dns, parent, false);
                return new ItemHolder(view);
            }
            case 5 -> {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_catchup_date, parent, false);
                return new SimpleTitleHolder(view);
            }
            // Reached for viewType 6, because no constructor sets any other value above 5.
            default -> {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_user, parent, false);
                return new ExtendedHolder(view);
            }
        }
    }

    /**
     * Casts the holder and the item to the classes for viewType, loads any image, sets the text
     * and click handlers, then styles the row by comparing position with selectedPosition.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0 -> {
                ThumbnailHolder spinnerHolder = (ThumbnailHolder) holder;
                LiveStreamItem liveStreamItem = (LiveStreamItem) items.get(position);
                // Picasso requests are 300 by 300 and center-cropped, with no fade, and show the
                // placeholder colour while loading and on error. Any exception thrown while
                // setting up the load is caught and ignored, so the label and colours below are
                // still applied.
                try {
                    String imageUrl = liveStreamItem.icon;
                    if (imageUrl != null && !imageUrl.isEmpty()) {
                        RequestCreator request = Picasso.get().load(imageUrl);
                        request.resize(300, 300);
                        request.centerCrop();
                        request.noFade();
                        request.placeholder(R.color.bg_placeholder);
                        request.error(R.color.bg_placeholder);
                        request.into(spinnerHolder.thumbnail, null);
                    } else {
                        // A null or empty icon URL sets the logo placeholder drawable, which also
                        // replaces whatever image a recycled holder still showed.
                        spinnerHolder.thumbnail.setImageResource(R.drawable.bg_logo_placeholder);
                    }
                } catch (Exception e) {
                }
                spinnerHolder.label.setText(liveStreamItem.name);
                spinnerHolder.container.setOnClickListener(new ClickHandler(9, this, spinnerHolder));
                // There are three outcomes: below 0 marks nothing, equal to position highlights
                // and shows the overlay, and anything else resets to the heading colour. The reset
                // matters because recycled holders keep the previous row's colours and overlay.
                if (selectedPosition > -1) {
                    if(selectedPosition == position) {
                        int color_highlight = ContextCompat.getColor((Context) context, R.color.text_highlight);
                        // Focus moves to the selected row only when tvBoxFlag is Boolean TRUE.
                        if (Boolean.TRUE.equals(tvBoxFlag)) {
                            spinnerHolder.container.requestFocus();
                        }
                        spinnerHolder.label.setTextColor(color_highlight);
                        spinnerHolder.overlay.setVisibility(View.VISIBLE);
                    } else {
                        int colorHeading = ContextCompat.getColor((Context) context, R.color.text_heading);
                        spinnerHolder.label.setTextColor(colorHeading);
                        spinnerHolder.overlay.setVisibility(View.GONE);
                    }
                } else {
                    int colorHeading = ContextCompat.getColor((Context) context, R.color.text_heading);
                    spinnerHolder.label.setTextColor(colorHeading);
                    spinnerHolder.overlay.setVisibility(View.GONE);
                }
            }
            case 1 -> {
                StreamViewHolder streamViewHolder = (StreamViewHolder) holder;
                LiveStreamItem channels = (LiveStreamItem) items.get(position);
                try {
                    String imageUrl = channels.icon;
                    if (imageUrl != null && !imageUrl.isEmpty()) {
                        RequestCreator request = Picasso.get().load(imageUrl);
                        request.resize(300, 300);
                        request.centerCrop();
                        request.noFade();
                        request.placeholder(R.color.bg_placeholder);
                        request.error(R.color.bg_placeholder);
                        request.into(streamViewHolder.poster, null);
                    } else {
                        streamViewHolder.poster.setImageResource(R.drawable.bg_logo_placeholder);
                    }
                } catch (Exception e) {
                }
                streamViewHolder.titleText.setText(channels.name);
                // Unlike the viewType 0 handler, this ClickHandler also receives the
                // LiveStreamItem itself.
                streamViewHolder.container.setOnClickListener(new ClickHandler(this, channels,streamViewHolder, 10));
                if (selectedPosition > -1) {
                    if(selectedPosition == position) {
                        int color_highlight = ContextCompat.getColor((Context) context, R.color.text_highlight);
                        if (Boolean.TRUE.equals(tvBoxFlag)) {
                            streamViewHolder.container.requestFocus();
                        }
                        streamViewHolder.numberText.setTextColor(color_highlight);
                        streamViewHolder.titleText.setTextColor(color_highlight);
                    } else {
                        int colorHeading = ContextCompat.getColor((Context) context, R.color.text_heading);
                        streamViewHolder.numberText.setTextColor(colorHeading);
                        streamViewHolder.titleText.setTextColor(colorHeading);
                    }
                } else {
                    int colorHeading = ContextCompat.getColor((Context) context, R.color.text_heading);
                    streamViewHolder.numberText.setTextColor(colorHeading);
                    streamViewHolder.titleText.setTextColor(colorHeading);
                }
                // Counts up from 1 once per earlier row, giving position + 1. E.g. position 3 runs
                // the loop for i = 1, 2, 3 and shows 4.
                int number = 1;
                for (int i = 1; i < position + 1; i++) {
                    number++;
                }
                streamViewHolder.numberText.setText(String.valueOf(number));
            }
            // Same pattern as viewType 1, but for EpisodeItem covers. There is no noFade, so
            // Picasso's default fade-in applies, and on a TV box focus goes to the title view
            // rather than the container.
            case 2 -> {
                SeriesViewHolder seriesViewHolder = (SeriesViewHolder) holder;
                EpisodeItem seriesItem = (EpisodeItem) items.get(position);
                try {
                    String imageUrl = seriesItem.cover;
                    if (imageUrl != null && !imageUrl.isEmpty()) {
                        RequestCreator request = Picasso.get().load(imageUrl);
                        request.resize(300, 300);
                        request.centerCrop();
                        request.placeholder(R.color.bg_placeholder);
                        request.error(R.color.bg_placeholder);
                        request.into(seriesViewHolder.poster, null);
                    } else {
                        seriesViewHolder.poster.setImageResource(R.drawable.bg_logo_placeholder);
                    }
                } catch (Exception e) {
                }
                seriesViewHolder.title.setText(seriesItem.title);
                seriesViewHolder.container.setOnClickListener(new ClickHandler(this, seriesItem, seriesViewHolder, 14));
                if (selectedPosition > -1) {
                    if(selectedPosition == position) {
                        int color_highlight = ContextCompat.getColor((Context) context, R.color.text_highlight);
                        if (Boolean.TRUE.equals(tvBoxFlag)) {
                            seriesViewHolder.title.requestFocus();
                        }
                        seriesViewHolder.number.setTextColor(color_highlight);
                        seriesViewHolder.title.setTextColor(color_highlight);
                    } else {
                        int colorHeading = ContextCompat.getColor((Context) context, R.color.text_heading);
                        seriesViewHolder.number.setTextColor(colorHeading);
                        seriesViewHolder.title.setTextColor(colorHeading);
                    }
                } else {
                    int colorHeading = ContextCompat.getColor((Context) context, R.color.text_heading);
                    seriesViewHolder.number.setTextColor(colorHeading);
                    seriesViewHolder.title.setTextColor(colorHeading);
                }
                // Numbers are 1-based: position 0 shows 1.
                seriesViewHolder.number.setText(String.valueOf(position + 1));
            }
            // Category rows load no image and only recolour the title. Their click listener is
            // attached after the styling.
            case 3 -> {
                TitleHolder titleHolder = (TitleHolder) holder;
                CategoryItem categoryItem = (CategoryItem) items.get(position);
                titleHolder.title.setText(categoryItem.categoryName);
                if (selectedPosition > -1) {
                    if(selectedPosition == position) {
                        int color_highlight = ContextCompat.getColor((Context) context, R.color.text_highlight);
                        if (Boolean.TRUE.equals(tvBoxFlag)) {
                            titleHolder.container.requestFocus();
                        }
                        titleHolder.title.setTextColor(color_highlight);
                    } else {
                        int colorHeading = ContextCompat.getColor((Context) context, R.color.text_heading);
                        titleHolder.title.setTextColor(colorHeading);
                    }
                } else {
                    int colorHeading = ContextCompat.getColor((Context) context, R.color.text_heading);
                    titleHolder.title.setTextColor(colorHeading);
                }
                titleHolder.container.setOnClickListener(new ClickHandler(20, this, titleHolder));
            }
            // The selected entry is marked by showing its icon rather than by colour. The focus
            // test reads tvBoxFlag and listener, following the field layout set by the viewType 4
            // constructor.
            case 4 -> {
                ItemHolder itemHolder = (ItemHolder) holder;
                DnsEntry dns = (DnsEntry) items.get(position);
                itemHolder.title.setText(dns.title);
                if (selectedPosition > -1) {
                    if (selectedPosition == position) {
                        if (Boolean.TRUE.equals(tvBoxFlag) && Boolean.TRUE.equals(listener)) {
                            itemHolder.container.requestFocus();
                        }
                        itemHolder.icon.setVisibility(View.VISIBLE);
                    } else {
                        itemHolder.icon.setVisibility(View.GONE);
                    }
                } else {
                    itemHolder.icon.setVisibility(View.GONE);
                }
                itemHolder.container.setOnClickListener(new ClickHandler(23, this, itemHolder));
            }
            case 5 -> {
                SimpleTitleHolder holder_cate = (SimpleTitleHolder) holder;
                CategoryItem category_liveTV = (CategoryItem) items.get(position);
                // Category names are shown upper-cased, e.g. "news" becomes "NEWS".
                holder_cate.title.setText(category_liveTV.categoryName.toUpperCase());
                if (selectedPosition > -1) {
                    if(selectedPosition == position) {
                        int color_highlight = ContextCompat.getColor((Context) context, R.color.text_highlight);
                        if (Boolean.TRUE.equals(tvBoxFlag)) {
                            holder_cate.container.requestFocus();
                        }
                        holder_cate.title.setTextColor(color_highlight);
                    } else {
                        int colorHeading = ContextCompat.getColor((Context) context, R.color.text_heading);
                        holder_cate.title.setTextColor(colorHeading);
                    }
                } else {
                    int colorHeading = ContextCompat.getColor((Context) context, R.color.text_heading);
                    holder_cate.title.setTextColor(colorHeading);
                }
                holder_cate.container.setOnClickListener(new ClickHandler(24, this, holder_cate));
            }
            // User rows have no selection styling; here selectedPosition is used only as the
            // poster size.
            default -> {
                ExtendedHolder extendedHolder = (ExtendedHolder) holder;
                UserAccount userAccount = (UserAccount) items.get(position);
                // Maps userType to a display label. The values stream, xui and playlist each get
                // their own text, and any other value leaves the label empty.
                String dbType = "";
                switch (userAccount.userType) {
                    case "stream" -> dbType = "1-stream";
                    case "xui" -> dbType = "Xtream Codes / Xui";
                    case "playlist" -> dbType = "M3U Playlist";
                }
                extendedHolder.detail.setText(dbType); // set type

                // Makes the poster square, selectedPosition pixels on each side, replacing the
                // layout params the view had.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(selectedPosition, selectedPosition);
                extendedHolder.poster.setLayoutParams(params);

                int[] images =
                        {
                                R.drawable.poster_user_1,
                                R.drawable.poster_user_2,
                                R.drawable.poster_user_3,
                                R.drawable.poster_user_4,
                                R.drawable.poster_user_5,
                                R.drawable.poster_user_6,
                                R.drawable.poster_user_7
                        };
                // Cycles through the seven poster drawables by position. E.g. position 9 gives 9 %
                // 7 = 2, so poster_user_3 is shown; the loop runs at most once because a remainder
                // of 7 is below 7.
                int getPosition = position;
                while (getPosition >= 7) {
                    getPosition = getPosition % 7;
                }
                extendedHolder.poster.setImageResource(images[getPosition]); // set poster

                String channelName = userAccount.name;
                // The subtitle shows the first character of the upper-cased name, e.g. "home"
                // gives "H". An empty name clears the subtitle so a recycled row shows no stale
                // letter.
                if (!channelName.isEmpty()) {
                    char firstLetter = channelName.toUpperCase().charAt(0);
                    extendedHolder.subtitle.setText(String.valueOf(firstLetter));
                } else {
                    extendedHolder.subtitle.setText("");
                }

                extendedHolder.title.setText(channelName); // set name
                // The right and left halves get separate click and long-click handlers: each half
                // passes 0 for the right and 1 for the left to both of its handlers.
                extendedHolder.rightContainer.setOnClickListener(new ActionClickListener(this, extendedHolder, 0));
                extendedHolder.rightContainer.setOnLongClickListener(new LongClickHandler(this, extendedHolder, 0));

                extendedHolder.leftContainer.setOnClickListener(new ActionClickListener(this, extendedHolder, 1));
                extendedHolder.leftContainer.setOnLongClickListener(new LongClickHandler(this, extendedHolder, 1));
            }
        }
    }

    /**
     * viewTypes 3, 4 and 5 use the position as the item id. The others fall back to RecyclerView's
     * default, NO_ID.
     */
    @Override
    public long getItemId(int position) {
        return switch (viewType) {
            case 3, 4, 5 -> position;
            default -> super.getItemId(position);
        };
    }

    /**
     * Every branch returns items.size(), so the count is the list length whatever the viewType.
     */
    @Override
    public int getItemCount() {
        return switch (viewType) {
            case 0 -> items.size();
            case 1 -> items.size();
            case 2 -> items.size();
            case 3 -> items.size();
            case 4 -> items.size();
            case 5 -> items.size();
            default -> items.size();
        };
    }
}
