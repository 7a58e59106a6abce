/*
 * Routes clicks from many screens and list adapters through one View.OnClickListener: each
 * instance holds an integer action, a target and an argument, and onClick switches on the action
 * to cast target and arg to the types that branch expects. Most branches read the clicked row's
 * binding-adapter position from a view holder, look up the matching entry or callback, and then
 * start an activity, save a preference, move a selection highlight or call back into the host
 * activity. The settings branches write one value, swap the reset button for a progress bar and
 * post a delayed runnable. Several branches pass values to later code through static AppConfig and
 * AppDialogs fields, and cases 19 and 26 share an adapter's columnWidth. Each action number must
 * be paired with the target and arg types its branch casts, or the branch fails at those casts.
 */
package app.welmetro.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.nemosofts.material.ImageHelperView;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.EncrypterUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.net.CookieManager;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.adapter.CardGridAdapter;
import app.adapter.CardHolder;
import app.adapter.ChannelAdapter;
import app.adapter.GenreViewHolder;
import app.adapter.ItemViewHolder;
import app.adapter.PosterHolder;
import app.adapter.SelectAdapter;
import app.ui.GridAdapter;
import app.adapter.SeriesViewHolder;
import app.adapter.StreamViewHolder;
import app.adapter.ThumbnailHolder;
import app.adapter.ChannelListAdapter;
import app.adapter.DetailCardHolder;
import app.adapter.DetailHolder;
import app.adapter.DownloadAdapter;
import app.adapter.IconRowHolder;
import app.adapter.ImageCardHolder;
import app.adapter.ImageHolder;
import app.adapter.ItemHolder;
import app.adapter.ItemSelectListener;
import app.adapter.ListAdapter;
import app.adapter.MixedAdapter;
import app.adapter.ItemCallback;
import app.adapter.OnItemClickListener;
import app.adapter.RadioHolder;
import adapter.SelectHolder;
import app.adapter.SimpleTitleHolder;
import app.adapter.TextRowHolder;
import app.adapter.TitleHolder;
import app.playback.ActionCallback;
import app.playback.DialogHolder;
import app.config.AppConfig;
import app.dialog.AppDialogs;
import app.dialog.ResetClickListener;
import app.dialog.SectionNavigator;
import app.tasks.SwitchRunnable;
import callback.EpisodeSelectCallback;
import callback.ImageLoadCallback;
import helper.TitleHelper;
import model.Category;
import model.SettingItem;
import model.DnsEntry;
import model.DownloadItem;
import model.EpgItem;
import model.MovieDetailItem;
import model.Group;
import model.Option;
import model.LiveStreamItem;
import model.CastMember;
import model.MovieItem;
import model.SelectItem;
import model.CategoryItem;
import model.SeriesItem;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.AddPlaylistActivity;
import lantevik.welmetro.activity.AddSingleURLActivity;
import lantevik.welmetro.activity.CatchUpEpgActivity;
import lantevik.welmetro.activity.DetailsMovieActivity;
import lantevik.welmetro.activity.DetailsSeriesActivity;
import lantevik.welmetro.activity.DownloadActivity;
import lantevik.welmetro.activity.EPGOneActivity;
import lantevik.welmetro.activity.EPGTwoActivity;
import lantevik.welmetro.activity.ExoPlayerActivity;
import lantevik.welmetro.activity.ExoPlayerLiveActivity;
import lantevik.welmetro.activity.GalleryActivity;
import lantevik.welmetro.activity.LocalStorageActivity;
import lantevik.welmetro.activity.NotificationsActivity;
import lantevik.welmetro.activity.NotificationsWebActivity;
import lantevik.welmetro.activity.RadioActivity;
import lantevik.welmetro.activity.SelectPlayerActivity;
import lantevik.welmetro.activity.SettingClearDataActivity;
import lantevik.welmetro.activity.SettingFormatActivity;
import lantevik.welmetro.activity.SettingMultiScreenActivity;
import lantevik.welmetro.activity.SettingPlayerActivity;
import lantevik.welmetro.activity.SettingTimeFormatActivity;
import lantevik.welmetro.activity.SignInActivity;
import lantevik.welmetro.activity.SignInCodeActivity;
import lantevik.welmetro.activity.SignInDeviceActivity;
import lantevik.welmetro.activity.UsersListActivity;
import player.PlayerHolder;
import app.prefs.AppPrefs;
import app.iptv.IptvStore;

// Shared click listener; action selects which screen's handler runs.
public final class ClickHandler implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 through 26 each have their own case, and any other value
     * falls to the default play/pause toggle.
     */
    public final int action;
    /**
     * Main object for the branch: an activity, an adapter, a SectionNavigator or a PlayerHolder,
     * depending on action. It is cast without any type check.
     */
    public final Object target;
    /**
     * Second operand, usually the clicked view holder but in some branches a preferences wrapper,
     * a CheckBox, an ImageView or a ListAdapter. Its type must match what the chosen action casts
     * it to.
     */
    public final Object arg;

    /**
     * Stores the three values exactly as given. Nothing is checked until onClick runs, so a wrong
     * pairing shows up only on the first click.
     */
    public ClickHandler(int action, Object target, Object arg) {
        this.action = action;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void onClick(View view) {
        // Scratch flag used by cases 3 and 4 to hold the boolean each one is about to save.
        boolean isMultiScreen;
        switch (action) {
            // Series details: builds the title "Series - " plus the name of the SeriesItem in arg.
            // For example, a series named "Lost" gives "Series - Lost", which is passed to a
            // TitleHelper built on the activity.
            case 0: {
                DetailsSeriesActivity detailsSeriesActivity = (DetailsSeriesActivity) target;
                int i = DetailsSeriesActivity.staticFlag;
                // The result is discarded. The call throws NullPointerException at once if the
                // target is null, and the later getClass calls in this method do the same.
                detailsSeriesActivity.getClass();
                new TitleHelper(detailsSeriesActivity).apply("Series - " + ((SeriesItem) arg).name);
                return;
            }
            // Live format setting: copies the activity's currently chosen liveFormat into the
            // AppPrefs passed as arg.
            case 1: {
                SettingFormatActivity settingFormatActivity = (SettingFormatActivity) target;
                int liveFormat = settingFormatActivity.liveFormat;
                ((AppPrefs) arg).setLiveFormat(liveFormat);

                // The reset button is hidden and the progress bar shown, so the screen shows
                // progress while the change takes effect.
                settingFormatActivity.findViewById(R.id.reset_data).setVisibility(View.GONE);
                settingFormatActivity.findViewById(R.id.pb).setVisibility(View.VISIBLE);

                // Runs a SwitchRunnable with code 18 on this activity after 500 ms, so the
                // progress bar stays visible for at least half a second first. Cases 2, 3 and 4
                // follow the same pattern with codes 20, 22 and 23.
                new Handler().postDelayed(new SwitchRunnable(settingFormatActivity, 18), 500);
                return;
            }
            // Multi-screen setting: the CheckBox in arg supplies the value, and it is written
            // through the activity's own prefs editor, not through an AppPrefs argument.
            case 2: {
                SettingMultiScreenActivity settingMultiScreenActivity = (SettingMultiScreenActivity) target;
                boolean isChecked = ((CheckBox) arg).isChecked();
                settingMultiScreenActivity.prefs.getClass();
                // The editor field is stored as an untyped object, so it must be cast back to
                // SharedPreferences.Editor before use. apply() saves asynchronously, so the value
                // is already visible to readers of these preferences when the runnable fires.
                SharedPreferences.Editor editor = (SharedPreferences.Editor) settingMultiScreenActivity.prefs.editor;
                editor.putBoolean("is_screen", isChecked);
                editor.apply();

                settingMultiScreenActivity.findViewById(R.id.reset_data).setVisibility(View.GONE);
                settingMultiScreenActivity.findViewById(R.id.pb).setVisibility(View.VISIBLE);

                new Handler().postDelayed(new SwitchRunnable(settingMultiScreenActivity, 20), 500);
                return;
            }
            // Hardware decoding setting: the value comes from the activity's hardwareDecoding
            // field and is written under "hardware_decoding" through the editor of the AppPrefs in
            // arg.
            case 3: {
                SettingPlayerActivity settingPlayerActivity = (SettingPlayerActivity) target;
                isMultiScreen = settingPlayerActivity.hardwareDecoding;
                SharedPreferences.Editor editor2 = (SharedPreferences.Editor) ((AppPrefs) arg).editor;
                editor2.putBoolean("hardware_decoding", isMultiScreen);
                editor2.apply();

                settingPlayerActivity.findViewById(R.id.reset_data).setVisibility(View.GONE);
                settingPlayerActivity.findViewById(R.id.pb).setVisibility(View.VISIBLE);

                new Handler().postDelayed(new SwitchRunnable(settingPlayerActivity, 22), 500);
                return;
            }
            // Clock format setting: the activity's is24Hour flag is stored under "time_format" in
            // the same way.
            case 4: {
                SettingTimeFormatActivity settingTimeFormatActivity = (SettingTimeFormatActivity) target;
                isMultiScreen = settingTimeFormatActivity.is24Hour;
                SharedPreferences.Editor editor3 = (SharedPreferences.Editor) ((AppPrefs) arg).editor;
                editor3.putBoolean("time_format", isMultiScreen);
                editor3.apply();

                settingTimeFormatActivity.findViewById(R.id.reset_data).setVisibility(View.GONE);
                settingTimeFormatActivity.findViewById(R.id.pb).setVisibility(View.VISIBLE);

                new Handler().postDelayed(new SwitchRunnable(settingTimeFormatActivity, 23), 500);
                return;
            }
            // Sign-in password eye button: flips passwordVisible first, so the icon and the
            // masking below both reflect the new state.
            case 5: {
                SignInActivity signInActivity = (SignInActivity) target;
                signInActivity.passwordVisible = !signInActivity.passwordVisible;
                boolean z = signInActivity.passwordVisible;

                // When the password is now visible the show-password drawable is used, otherwise
                // the hide-password one. The boolean is boxed and compared with Boolean.TRUE,
                // which gives the same result as testing it directly.
                int ico = Boolean.TRUE.equals(z)
                        ? R.drawable.ic_show_password
                        : R.drawable.ic_hide_password;

                ((ImageView) arg).setImageResource(ico);

                // HideReturnsTransformationMethod shows the typed text in the clear, and
                // PasswordTransformationMethod masks it with dots.
                signInActivity.password.setTransformationMethod(Boolean.TRUE.equals(signInActivity.passwordVisible)
                        ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                return;
            }
            // Catch-up programme list: plays a past programme through the server's timeshift
            // endpoint.
            case 6: {
                MixedAdapter mixedAdapter = (MixedAdapter) target;
                mixedAdapter.getClass();
                DetailHolder detailHolder = (DetailHolder) arg;
                // The position is read from the holder twice. The catch-up decision below uses the
                // activity's epgItems at that position, not the EpgItem taken from the adapter.
                int b2 = detailHolder.getBindingAdapterPosition();
                EpgItem epgItem = (EpgItem) mixedAdapter.items.get(b2);
                int b3 = detailHolder.getBindingAdapterPosition();

                CatchUpEpgActivity catchUpEpgActivity = ((EpgActivityHolder) mixedAdapter.listener).activity;

                // Only programmes whose catchup value is exactly 1 can be replayed. Any other
                // value makes the click do nothing.
                if (catchUpEpgActivity.epgItems.get(b3).catchup == 1) {
                    EpgItem epgItem2 = catchUpEpgActivity.epgItems.get(b3);
                    try {
                        // Start and end arrive as "yyyy-MM-dd HH:mm:ss". The URL wants the same
                        // fields with a colon between the date and the time, and the time-only
                        // format is used to work out the length.
                        SimpleDateFormat apiDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        SimpleDateFormat playUrlDateFormat = new SimpleDateFormat("yyyy-MM-dd:HH:mm:ss", Locale.getDefault());
                        SimpleDateFormat timeOnlyFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

                        // Unparseable start or end text makes parse throw ParseException. The
                        // catch below handles it, so nothing plays.
                        Date start = apiDateFormat.parse(epgItem2.start);
                        Date stop = apiDateFormat.parse(epgItem2.end);

                        if (start != null && stop != null) {
                            String startTimeOnly = timeOnlyFormat.format(start);
                            String stopTimeOnly = timeOnlyFormat.format(stop);

                            // For example, a programme starting at 21:30:00 is sent as its date, a
                            // colon, and then 21:30:00.
                            String startPlayTime = playUrlDateFormat.format(start);

                            // Start and stop are reduced to time of day and parsed back, so only
                            // the clock times are subtracted; a programme past midnight gets a day
                            // added.
                            Date startTimeParsed = timeOnlyFormat.parse(startTimeOnly);
                            Date stopTimeParsed = timeOnlyFormat.parse(stopTimeOnly);

                            if (startTimeParsed != null && stopTimeParsed != null) {

                                // Worked example: start 23:30:00 and stop 00:45:00 give a negative
                                // difference of 22 h 45 min. Adding 24 h leaves 75 min, so the
                                // duration sent is "75".
                                long durationMillis = stopTimeParsed.getTime() - startTimeParsed.getTime();
                                if (durationMillis < 0) {
                                    durationMillis += 24L * 60 * 60 * 1000;
                                }
                                // Integer division drops leftover seconds, so a 90-second gap
                                // becomes "1" and anything under a minute becomes "0".
                                String durationInMinutes = String.valueOf(durationMillis / (60 * 1000));
                                String durationPlayTime = durationInMinutes;
                                // The URL is built from the store's server URL with an empty
                                // argument, the stored user name and password, the activity's
                                // streamId, the start time and the duration in minutes. All values
                                // are appended directly with no encoding step.
                                String playUrl = catchUpEpgActivity.store.getServerUrl("") +
                                        "streaming/timeshift.php?username=" + catchUpEpgActivity.store.getUserName() +
                                        "&password=" + catchUpEpgActivity.store.getPassword() +
                                        "&stream=" + catchUpEpgActivity.streamId +
                                        "&start=" + startPlayTime +
                                        "&duration=" + durationPlayTime;

                                // Opened as a "single" playback in ExoPlayerActivity, with the
                                // programme title decoded from Base64 for display.
                                Intent intent2 = new Intent(catchUpEpgActivity, ExoPlayerActivity.class);
                                intent2.putExtra("player_type", "single");
                                intent2.putExtra("video_name", EncrypterUtils.decodeBase64(epgItem2.title));
                                intent2.putExtra("video_url", playUrl);
                                catchUpEpgActivity.startActivity(intent2);
                            }
                        }

                    } catch (Exception e) {
                        // Any exception in the parsing or URL building, not only date errors, ends
                        // in this toast and no player is started.
                        Toasty.makeText(catchUpEpgActivity, "Unexpected error", 0);
                    }
                }
                return;
            }
            case 7: {
                // Category list: finds where the clicked category sits in the adapter's allItems,
                // which can differ from its position in the list on screen.
                ChannelAdapter categoryAdapter = (ChannelAdapter) target;
                Category category = (Category) arg;
                categoryAdapter.getClass();
                // Stays -1 when no item has the clicked category's id, and -1 is then passed to
                // onItemPick unchanged.
                int size = -1;
                // Linear scan by id equality. The first match wins, so if several entries share an
                // id, the earliest one is reported.
                for (int i3 = 0; i3 < categoryAdapter.allItems.size(); i3++) {
                    if (category.id.equals(categoryAdapter.allItems.get(i3).id)) {
                        size = i3;
                        break;
                    }
                }
                categoryAdapter.listener.onItemPick(size);
                return;
            }
            case 8: {
                // Live stream list: the clicked position is handed to the adapter's tvBox field,
                // which must implement OnItemClickListener.
                ListAdapter listAdapter = (ListAdapter) target;
                listAdapter.getClass();
                CardHolder streamHolder = (CardHolder) arg;
                int b5 = streamHolder.getBindingAdapterPosition();
                LiveStreamItem liveStreamItem = (LiveStreamItem) listAdapter.items.get(b5);
                int b6 = streamHolder.getBindingAdapterPosition();
                ((OnItemClickListener) listAdapter.tvBox).onItemClick(b6);
                return;
            }
            case 9: {
                // EPG channel list: the adapter's listener is a DialogHolder, and its kind decides
                // which EPG screen owns the list.
                ChannelListAdapter channelListAdapter = (ChannelListAdapter) target;
                channelListAdapter.getClass();
                ThumbnailHolder epgRowHolder = (ThumbnailHolder) arg;
                int b8 = epgRowHolder.getBindingAdapterPosition();
                LiveStreamItem liveStreamItem2 = (LiveStreamItem) channelListAdapter.items.get(b8);
                int b9 = epgRowHolder.getBindingAdapterPosition();
                DialogHolder epgTwoActivity = (DialogHolder) channelListAdapter.listener;
                switch (epgTwoActivity.kind) {
                    // Kind 27 is the first EPG layout: it records the selection in both the
                    // activity and its channel adapter, then reloads the logo for the new channel.
                    case 27:
                        EPGOneActivity epgOneActivity = (EPGOneActivity) epgTwoActivity.target;
                        epgOneActivity.selectedIndex = b9;

                        epgOneActivity.channelAdapter.selectedPosition = b9;
                        // A full refresh redraws every row, so the old highlight clears as the new
                        // one appears.
                        epgOneActivity.channelAdapter.notifyDataSetChanged();
                        epgOneActivity.loadLogo();
                        return;
                    default:
                        // Any other kind is treated as the second EPG layout, which loads the
                        // guide for the clicked position instead of a logo.
                        EPGTwoActivity epgTwoActivity2 = (EPGTwoActivity) epgTwoActivity.target;
                        epgTwoActivity2.selectedPosition = b9;

                        epgTwoActivity2.channelAdapter.selectedPosition = b9;
                        epgTwoActivity2.channelAdapter.notifyDataSetChanged();
                        epgTwoActivity2.loadEpg(b9);
                        return;
                }
            }
            case 10: {
                // Live player side list: switches the running channel from inside
                // ExoPlayerLiveActivity.
                StreamViewHolder channelItemHolder = (StreamViewHolder) arg;
                ChannelListAdapter channelListAdapter2 = (ChannelListAdapter) target;
                channelListAdapter2.getClass();
                try {
                    app.welmetro.listeners.ItemSelectListener livePlayerListener = (app.welmetro.listeners.ItemSelectListener) channelListAdapter2.listener;
                    int b10 = channelItemHolder.getBindingAdapterPosition();
                    livePlayerListener.getClass();
                    CookieManager cookieManager = ExoPlayerLiveActivity.cookieManager;
                    ExoPlayerLiveActivity exoPlayerLiveActivity = livePlayerListener.activity;
                    exoPlayerLiveActivity.getClass();
                    // The clicked position goes into the static AppConfig.currentIndex before
                    // playCurrentChannel runs.
                    AppConfig.currentIndex = b10;
                    exoPlayerLiveActivity.playCurrentChannel();
                    // The highlight moves only if the play call returned normally. An exception
                    // skips it.
                    channelListAdapter2.selectedPosition = channelItemHolder.getBindingAdapterPosition();
                    channelListAdapter2.notifyDataSetChanged();
                    return;
                } catch (Exception e2) {
                    return;
                }
            }
            case 11: {
                // Clear-data settings list: the clicked row's title is compared with localized
                // string resources to pick what to clear.
                SelectAdapter actionListAdapter = (SelectAdapter) target;
                actionListAdapter.getClass();
                int b11 = ((GenreViewHolder) arg).getBindingAdapterPosition();
                SettingClearDataActivity settingClearDataActivity = (SettingClearDataActivity) ((GenericCallback) actionListAdapter.data).target;
                String label = ((SettingItem) settingClearDataActivity.clearItems.get(b11)).title;

                // A row with a null title does nothing.
                if (label != null) {
                    if (label.equals(settingClearDataActivity.getResources().getString(R.string.live))) {
                        // Each row has its own Boolean flag, set just before clearing, so a second
                        // tap on that row only shows the empty-cache toast. Boolean.TRUE.equals
                        // treats a null flag as not yet cleared.
                        if (Boolean.TRUE.equals(settingClearDataActivity.clearedImages)) {
                            Toasty.makeText(settingClearDataActivity, settingClearDataActivity.getResources().getString(R.string.empty_cache), 2);
                        } else {
                            settingClearDataActivity.clearedImages = Boolean.TRUE;
                            // The live row sets clearedImages and clears "recent_live". Each of
                            // the next rows likewise pairs one flag with one directory name, as
                            // written.
                            settingClearDataActivity.clearDirectoryWithDelay("recent_live", settingClearDataActivity.getResources().getString(R.string.live));
                        }
                    } else if (label.equals(settingClearDataActivity.getResources().getString(R.string.vod))) {
                        if (Boolean.TRUE.equals(settingClearDataActivity.clearedMovies)) {
                            Toasty.makeText(settingClearDataActivity, settingClearDataActivity.getResources().getString(R.string.empty_cache), 2);
                        } else {
                            settingClearDataActivity.clearedMovies = Boolean.TRUE;
                            settingClearDataActivity.clearDirectoryWithDelay("recent_movie", settingClearDataActivity.getResources().getString(R.string.vod));
                        }
                    } else if (label.equals(settingClearDataActivity.getResources().getString(R.string.series))) {
                        if (Boolean.TRUE.equals(settingClearDataActivity.clearedSeries)) {
                            Toasty.makeText(settingClearDataActivity, settingClearDataActivity.getResources().getString(R.string.empty_cache), 2);
                        } else {
                            settingClearDataActivity.clearedSeries = Boolean.TRUE;
                            settingClearDataActivity.clearDirectoryWithDelay("recent_series", settingClearDataActivity.getResources().getString(R.string.series));
                        }
                    } else if (label.equals(settingClearDataActivity.getResources().getString(R.string.recent))) {
                        if (Boolean.TRUE.equals(settingClearDataActivity.clearedLive)) {
                            Toasty.makeText(settingClearDataActivity, settingClearDataActivity.getResources().getString(R.string.empty_cache), 2);
                        } else {
                            settingClearDataActivity.clearedLive = Boolean.TRUE;
                            settingClearDataActivity.clearDirectoryWithDelay("movie_seek", settingClearDataActivity.getResources().getString(R.string.recent));
                        }
                    } else if (label.equals(settingClearDataActivity.getResources().getString(R.string.clear_favorites))) {
                        if (Boolean.TRUE.equals(settingClearDataActivity.clearedAll)) {
                            Toasty.makeText(settingClearDataActivity, settingClearDataActivity.getResources().getString(R.string.empty_cache), 2);
                        } else {
                            settingClearDataActivity.clearedAll = Boolean.TRUE;
                            settingClearDataActivity.clearDirectoryWithDelay("epi_seek", settingClearDataActivity.getResources().getString(R.string.clear_favorites));
                        }
                    } else {
                        // Any other title falls back to the total cache. A displayed size of
                        // exactly "0 MB" counts as empty; any other text starts LoadTask code 7.
                        if (settingClearDataActivity.cacheSize.equals("0 MB")) {
                            Toasty.makeText(settingClearDataActivity, settingClearDataActivity.getResources().getString(R.string.empty_cache), 2);
                        } else {
                            new LoadTask(settingClearDataActivity, 7).execute();
                        }
                    }
                }
                return;
            }
            case 12: {
                // Downloads list: plays a downloaded file in ExoPlayerActivity with player_type
                // "download".
                DownloadAdapter downloadAdapter = (DownloadAdapter) target;
                downloadAdapter.getClass();
                ItemViewHolder downloadHolder = (ItemViewHolder) arg;
                int b13 = downloadHolder.getBindingAdapterPosition();
                DownloadItem downloadItem = downloadAdapter.items.get(b13);
                int b14 = downloadHolder.getBindingAdapterPosition();
                ImageLoadCallback downloadActivity = downloadAdapter.listener;
                downloadActivity.getClass();
                Intent intent10 = new Intent((DownloadActivity) downloadActivity.target, ExoPlayerActivity.class);
                intent10.putExtra("player_type", "download");
                // The name and URL come from the DownloadActivity's downloads list at the clicked
                // position, not from the adapter's items, so the two lists must stay in the same
                // order.
                intent10.putExtra("video_name", ((DownloadActivity) downloadActivity.target).downloads.get(b14).name);
                intent10.putExtra("video_url", ((DownloadActivity) downloadActivity.target).downloads.get(b14).videoUrl);
                ((DownloadActivity) downloadActivity.target).startActivity(intent10);
                return;
            }
            case 13: {
                // Group picker from the adapter package: the clicked position is passed to d on
                // the pager held by the host's owner.
                adapter.SelectAdapter selectAdapter = (adapter.SelectAdapter) target;
                selectAdapter.getClass();
                SelectHolder selectHolder = (SelectHolder) arg;
                int b15 = selectHolder.getBindingAdapterPosition();
                Group group = (Group) selectAdapter.items.get(b15);
                int b16 = selectHolder.getBindingAdapterPosition();
                selectAdapter.host.owner.pager.d(b16);
                return;
            }
            case 14: {
                // VOD player side list: works like case 10, but for ExoPlayerActivity.
                ExoPlayerVisibilityListener exoPlayerVisibilityListener;
                SeriesViewHolder liveHolder = (SeriesViewHolder) arg;
                ChannelListAdapter channelListAdapter3 = (ChannelListAdapter) target;
                channelListAdapter3.getClass();
                try {
                    exoPlayerVisibilityListener = (ExoPlayerVisibilityListener) channelListAdapter3.listener;
                    int b18 = liveHolder.getBindingAdapterPosition();
                    exoPlayerVisibilityListener.getClass();
                    CookieManager cookieManager = ExoPlayerActivity.cookieManager;
                    ExoPlayerActivity exoPlayerActivity = exoPlayerVisibilityListener.activity;
                    exoPlayerActivity.getClass();

                    // The static AppConfig.playIndex is set before preparePlayback runs. As in
                    // case 10, the highlight moves only if no exception was thrown.
                    AppConfig.playIndex = b18;
                    exoPlayerActivity.preparePlayback();

                    channelListAdapter3.selectedPosition = liveHolder.getBindingAdapterPosition();
                    channelListAdapter3.notifyDataSetChanged();
                    return;
                } catch (Exception e2) {
                    return;
                }
            }
            case 15: {
                // Movie grid: the clicked position is forwarded unchanged to the adapter's
                // ItemCallback.
                CardGridAdapter cardGridAdapter = (CardGridAdapter) target;
                cardGridAdapter.getClass();
                DetailCardHolder movieHolder = (DetailCardHolder) arg;
                int b = movieHolder.getBindingAdapterPosition();
                MovieItem movieItem = (MovieItem) cardGridAdapter.items.get(b);
                int b2 = movieHolder.getBindingAdapterPosition();
                ItemCallback movieCallback = (ItemCallback) cardGridAdapter.listener;
                movieCallback.onItemClick(b2);
                return;
            }
            case 16: {
                // Cast row on the movie details screen: shows a short toast with the cast member's
                // name.
                SelectAdapter actionListAdapter2 = (SelectAdapter) target;
                actionListAdapter2.getClass();
                ImageCardHolder imageCardHolder = (ImageCardHolder) arg;
                int b3 = imageCardHolder.getBindingAdapterPosition();
                CastMember movieEntry = (CastMember) actionListAdapter2.items.get(b3);
                int b4 = imageCardHolder.getBindingAdapterPosition();
                ActionCallback actionCallback = (ActionCallback) actionListAdapter2.data;
                actionCallback.getClass();
                int i4 = DetailsMovieActivity.NO_VALUE;
                DetailsMovieActivity detailsMovieActivity = (DetailsMovieActivity) actionCallback.target;
                detailsMovieActivity.getClass();
                // The name comes from the list held in the ActionCallback's arg at the clicked
                // position, not from the adapter's items.
                Toast.makeText(detailsMovieActivity, ((CastMember) ((ArrayList) actionCallback.arg).get(b4)).name, 0).show();
                return;
            }
            case 17: {
                // Shared text-row adapter: the type of the data field decides whether this is an
                // episode list or a notification list.
                SelectAdapter actionListAdapter3 = (SelectAdapter) target;
                actionListAdapter3.getClass();
                int b5 = ((TextRowHolder) arg).getBindingAdapterPosition();
                if (actionListAdapter3.data instanceof EpisodeSelectCallback) {
                    // The series details screen's episode rows: the picked episode plays.
                    ((EpisodeSelectCallback) actionListAdapter3.data).onEpisodeSelected(b5);
                    return;
                }
                // Any data that is not an EpisodeSelectCallback is treated as a notifications
                // screen.
                GenericCallback notificationsActivity = (GenericCallback) actionListAdapter3.data;
                notificationsActivity.getClass();
                int i5 = NotificationsActivity.staticFlag;
                NotificationsActivity notificationsActivity2 = (NotificationsActivity) notificationsActivity.target;
                notificationsActivity2.getClass();

                // The clicked index is stored statically before NotificationsWebActivity starts,
                // so that screen can find which notification was chosen.
                AppConfig.notificationIndex = b5;
                notificationsActivity2.startActivity(new Intent(notificationsActivity2, NotificationsWebActivity.class));
                return;
            }
            case 18: {
                // Radio grid: hands the whole station list to the shared static AppConfig state,
                // then starts playback.
                GridAdapter radioAdapter = (GridAdapter) target;
                radioAdapter.getClass();
                ImageHolder imageHolder = (ImageHolder) arg;
                int b6 = imageHolder.getBindingAdapterPosition();
                LiveStreamItem liveStreamItem2 = (LiveStreamItem) ((ArrayList) radioAdapter.items).get(b6);
                int b7 = imageHolder.getBindingAdapterPosition();
                GenericCallback radioActivity = (GenericCallback) radioAdapter.extra;
                radioActivity.getClass();
                CookieManager cookieManager = RadioActivity.cookieManager;
                RadioActivity radioActivity2 = (RadioActivity) radioActivity.target;

                // radioIndex is set first, so it indexes into the list copied just below.
                AppConfig.radioIndex = b7;
                ArrayList arrayList = AppConfig.radioList;
                // After the clear and addAll, radioList holds the same stations in the same order
                // as the activity's radioItems, so radioIndex points at the clicked station. The
                // isEmpty test only skips clearing a list that is already empty.
                if (!arrayList.isEmpty()) {
                    arrayList.clear();
                }
                arrayList.addAll(radioActivity2.radioItems);

                radioActivity2.startPlayback();
                return;
            }
            case 19: {
                // Single-choice option list: stores the clicked Option's id in the adapter's
                // columnWidth field and redraws, so the marker follows the choice. Case 26 later
                // reads the same field.
                ListAdapter listAdapter2 = (ListAdapter) target;
                listAdapter2.columnWidth = ((Option) listAdapter2.items.get(((RadioHolder) arg).getBindingAdapterPosition())).id;
                listAdapter2.notifyDataSetChanged();
                return;
            }
            case 20: {
                // Season list on the series details screen. A row whose id is "0" is ignored, so
                // it never changes the season.
                ChannelListAdapter channelListAdapter4 = (ChannelListAdapter) target;
                channelListAdapter4.getClass();
                TitleHolder titleHolder = (TitleHolder) arg;
                int b8 = titleHolder.getBindingAdapterPosition();
                if (!((CategoryItem) channelListAdapter4.items.get(b8)).id.equals("0")) {
                    CategoryItem seasonItem = (CategoryItem) channelListAdapter4.items.get(titleHolder.getBindingAdapterPosition());
                    int b9 = titleHolder.getBindingAdapterPosition();
                    EpisodeSelectListener detailsSeriesActivity2 = (EpisodeSelectListener) channelListAdapter4.listener;
                    // seasonId is taken from the activity's seasons at the same position and set
                    // before loadEpisodes runs, so the episodes requested belong to the clicked
                    // season.
                    detailsSeriesActivity2.activity.seasonId = detailsSeriesActivity2.activity.seasons.get(b9).id;
                    DetailsSeriesActivity detailsSeriesActivity3 = detailsSeriesActivity2.activity;
                    detailsSeriesActivity3.loadEpisodes();

                    channelListAdapter4.selectedPosition = titleHolder.getBindingAdapterPosition();
                    channelListAdapter4.notifyDataSetChanged();
                    return;
                }
                return;
            }
            case 21: {
                // Player-type chooser: the clicked row's title is compared with string resources
                // to pick the next screen.
                SelectAdapter actionListAdapter4 = (SelectAdapter) target;
                actionListAdapter4.getClass();
                IconRowHolder iconRowHolder = (IconRowHolder) arg;
                int b11 = iconRowHolder.getBindingAdapterPosition();
                SelectItem profileItem = (SelectItem) actionListAdapter4.items.get(b11);
                int b12 = iconRowHolder.getBindingAdapterPosition();
                ActionCallback selectPlayerActivity = (ActionCallback) actionListAdapter4.data;
                selectPlayerActivity.getClass();
                int i7 = SelectPlayerActivity.staticFlag;
                SelectPlayerActivity selectPlayerActivity2 = (SelectPlayerActivity) selectPlayerActivity.target;
                String label2 = ((SelectItem) ((ArrayList) selectPlayerActivity.arg).get(b12)).title;
                if (label2 != null) {
                    if (label2.equals(selectPlayerActivity2.getString(R.string.xui))) {
                        // The Xtream and stream-file choices both open SignInActivity and differ
                        // only in the "from" extra. Like most choices here, the chooser finishes
                        // itself after starting the next screen.
                        Intent intent13 = new Intent(selectPlayerActivity2, SignInActivity.class);
                        intent13.setFlags(67108864);
                        intent13.putExtra("from", "xtream");
                        selectPlayerActivity2.startActivity(intent13);
                        selectPlayerActivity2.finish();
                    } else if (label2.equals(selectPlayerActivity2.getString(R.string.stream_file))) {
                        Intent intent14 = new Intent(selectPlayerActivity2, SignInActivity.class);
                        intent14.setFlags(67108864);
                        intent14.putExtra("from", "stream");
                        selectPlayerActivity2.startActivity(intent14);
                        selectPlayerActivity2.finish();
                    } else if (label2.equals(selectPlayerActivity2.getString(R.string.playlist))) {
                        Intent intent15 = new Intent(selectPlayerActivity2, AddPlaylistActivity.class);
                        intent15.setFlags(67108864);
                        intent15.putExtra("from", "");
                        selectPlayerActivity2.startActivity(intent15);
                        selectPlayerActivity2.finish();
                    } else if (label2.equals(selectPlayerActivity2.getString(R.string.device_code))) {
                        Intent intent16 = new Intent(selectPlayerActivity2, SignInDeviceActivity.class);
                        intent16.setFlags(67108864);
                        intent16.putExtra("from", "");
                        selectPlayerActivity2.startActivity(intent16);
                        selectPlayerActivity2.finish();
                    } else if (label2.equals(selectPlayerActivity2.getString(R.string.reselling))) {
                        Intent intent17 = new Intent(selectPlayerActivity2, AddSingleURLActivity.class);
                        intent17.setFlags(67108864);
                        intent17.putExtra("from", "");
                        selectPlayerActivity2.startActivity(intent17);
                        selectPlayerActivity2.finish();
                    } else if (label2.equals(selectPlayerActivity2.getString(R.string.favourite))) {
                        Intent intent18 = new Intent(selectPlayerActivity2, UsersListActivity.class);
                        intent18.setFlags(67108864);
                        intent18.putExtra("from", "");
                        selectPlayerActivity2.startActivity(intent18);
                        selectPlayerActivity2.finish();
                    } else if (label2.equals(selectPlayerActivity2.getString(R.string.history))) {
                        // History opens DownloadActivity without finishing the chooser, so back
                        // returns here.
                        selectPlayerActivity2.startActivity(new Intent(selectPlayerActivity2, DownloadActivity.class));
                    } else if (label2.equals(selectPlayerActivity2.getString(R.string.local_content))) {
                        new IptvStore(selectPlayerActivity2, 5);

                        // For local content, "login_type" is set to "videos" in the app's
                        // preferences file before LocalStorageActivity starts.
                        SharedPreferences.Editor edit2 = selectPlayerActivity2.getSharedPreferences("APPLICATION_ID_sp_welmetro", 0).edit();
                        edit2.putString("login_type", "videos");
                        edit2.apply();

                        Intent intent19 = new Intent(selectPlayerActivity2, LocalStorageActivity.class);
                        intent19.setFlags(67108864);
                        intent19.putExtra("from", "");
                        selectPlayerActivity2.startActivity(intent19);
                        selectPlayerActivity2.finish();

                    } else if (label2.equals(selectPlayerActivity2.getString(R.string.activation_code))) {
                        Intent intent20 = new Intent(selectPlayerActivity2, SignInCodeActivity.class);
                        intent20.setFlags(67108864);
                        intent20.putExtra("from", "");
                        selectPlayerActivity2.startActivity(intent20);
                        selectPlayerActivity2.finish();
                    }
                }
                // A title that matches none of the resources, or a null title, makes the click do
                // nothing.
                return;
            }
            case 22: {
                // Series grid: the clicked position is forwarded to the adapter's
                // ItemSelectListener, just as case 15 does for movies.
                CardGridAdapter cardGridAdapter2 = (CardGridAdapter) target;
                cardGridAdapter2.getClass();
                DetailCardHolder detailCardHolder = (DetailCardHolder) arg;
                int b13 = detailCardHolder.getBindingAdapterPosition();
                SeriesItem seriesItem = (SeriesItem) cardGridAdapter2.items.get(b13);
                int b14 = detailCardHolder.getBindingAdapterPosition();
                ItemSelectListener itemSelectListener = (ItemSelectListener) cardGridAdapter2.listener;
                itemSelectListener.onItemClick(b14);
                return;
            }
            case 23: {
                // Server list on the sign-in screen: copies the clicked entry's base into the host
                // field.
                ChannelListAdapter channelListAdapter5 = (ChannelListAdapter) target;
                channelListAdapter5.getClass();
                ItemHolder itemHolder = (ItemHolder) arg;
                int b15 = itemHolder.getBindingAdapterPosition();
                DnsEntry dnsEntry = (DnsEntry) channelListAdapter5.items.get(b15);
                int b16 = itemHolder.getBindingAdapterPosition();
                SignInActivity signInActivity4 = (SignInActivity) ((GenericCallback) channelListAdapter5.context).target;

                // Hides any earlier error once a server entry is picked.
                signInActivity4.hint_layout.setVisibility(View.GONE);
                signInActivity4.host.setText(dnsEntry.base);

                // Sets tvBoxFlag and the selected position on the sign-in screen's own dnsAdapter,
                // then redraws it so only the picked row is highlighted.
                signInActivity4.dnsAdapter.tvBoxFlag = Boolean.TRUE;
                signInActivity4.dnsAdapter.selectedPosition = b16;
                signInActivity4.dnsAdapter.notifyDataSetChanged();
                return;
            }
            case 24: {
                // Catch-up date list. Rows with id "0" are ignored, as in case 20.
                ChannelListAdapter channelListAdapter6 = (ChannelListAdapter) target;
                channelListAdapter6.getClass();
                SimpleTitleHolder simpleTitleHolder = (SimpleTitleHolder) arg;
                int b17 = simpleTitleHolder.getBindingAdapterPosition();
                if (!((CategoryItem) channelListAdapter6.items.get(b17)).id.equals("0")) {
                    CategoryItem clickedItem = (CategoryItem) channelListAdapter6.items.get(simpleTitleHolder.getBindingAdapterPosition());
                    int b18 = simpleTitleHolder.getBindingAdapterPosition();
                    CatchUpEpgActivity catchUpEpgActivity2 = ((EpgActivityHolder) channelListAdapter6.listener).activity;
                    // The date item comes from the activity's dateList at the clicked position,
                    // and a Dialog2 task is run for it.
                    CategoryItem seasonItem = catchUpEpgActivity2.dateList.get(b18);
                    new Dialog2(catchUpEpgActivity2, seasonItem).execute();

                    channelListAdapter6.selectedPosition = simpleTitleHolder.getBindingAdapterPosition();
                    channelListAdapter6.notifyDataSetChanged();
                    return;
                }
                return;
            }
            case 25: {
                // Gallery: opens the clicked poster full screen in a dialog.
                SelectAdapter actionListAdapter5 = (SelectAdapter) target;
                actionListAdapter5.getClass();
                PosterHolder galleryHolder = (PosterHolder) arg;
                int b19 = galleryHolder.getBindingAdapterPosition();
                GenericCallback galleryActivity = (GenericCallback) actionListAdapter5.data;
                GalleryActivity galleryActivity2 = (GalleryActivity) galleryActivity.target;
                String posterPath = ((MovieDetailItem) galleryActivity2.items.get(b19)).image;

                // Nothing opens while the activity is finishing or when the image path is empty.
                if (!galleryActivity2.isFinishing() && !posterPath.isEmpty()) {
                    if (AppDialogs.customDialog != null) {
                        // Any earlier dialog reference is dropped before a new one is built, so
                        // AppDialogs.customDialog always points at the dialog most recently opened
                        // here.
                        AppDialogs.customDialog = null;
                    }
                    AppDialogs.customDialog = new Dialog(galleryActivity2);
                    AppDialogs.customDialog.requestWindowFeature(1);
                    AppDialogs.customDialog.setContentView(R.layout.card_full_image);
                    ImageHelperView imageHelperView = (ImageHelperView) AppDialogs.customDialog.findViewById(R.id.iv_full);
                    ProgressBar progressBar = (ProgressBar) AppDialogs.customDialog.findViewById(R.id.pb_full);

                    // The poster path is appended to a fixed image base address. The callback with
                    // code 6 gets the dialog's progress bar.
                    Picasso.get()
                            .load("https://image.tmdb.org/t/p/original".concat(posterPath))
                            .into(imageHelperView, new ImageLoadCallback(progressBar, 6));
                    // The close and reset buttons get ResetClickListener with codes 20 and 21.
                    AppDialogs.customDialog.findViewById(R.id.ib_close).setOnClickListener(new ResetClickListener(20));
                    AppDialogs.customDialog.findViewById(R.id.ib_reset).setOnClickListener(new ResetClickListener(21));
                    DialogStyler.setWindowBackground(AppDialogs.customDialog, android.R.color.transparent);
                    AppDialogs.customDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_Slide_up;
                    AppDialogs.customDialog.show();
                    // The window is resized after show(). The null check covers a dialog that has
                    // no window.
                    Window window = AppDialogs.customDialog.getWindow();
                    if (window != null) {
                        window.setLayout(-1, -1);
                    }
                    return;
                }
                return;
            }
            case 26: {
                // Confirm button of an option dialog: passes the columnWidth value chosen through
                // case 19 to the SectionNavigator, then closes the shared dialog.
                ListAdapter listAdapter3 = (ListAdapter) arg;
                ((SectionNavigator) target).navigateTo(listAdapter3.columnWidth);
                AppDialogs.dismissDialog();
                return;
            }
            default: {
                // Play/pause button of an embedded player: a player state of 4 selects the pause
                // branch, and any other state selects the play branch.
                PlayerHolder playerHolder = (PlayerHolder) target;
                if (playerHolder.player.state == 4) {
                    ((ImageView) arg).setImageResource(R.drawable.ic_exo_pause);

                    // The bridge's a method receives its own a field, the command name and an
                    // empty argument array.
                    M6.j playerManager = (M6.j) playerHolder.bridge;
                    Object[] args = new Object[0];
                    playerManager.a(playerManager.a, "pauseVideo", args);
                } else {
                    ((ImageView) arg).setImageResource(R.drawable.ic_exo_play);

                    M6.j playerManager2 = (M6.j) playerHolder.bridge;
                    Object[] args2 = new Object[0];
                    playerManager2.a(playerManager2.a, "playVideo", args2);
                }
            }
        }
    }

    /**
     * Adapter-based form: the adapter becomes target and the holder becomes arg, which is the
     * pairing the view-holder branches of onClick cast them back to.
     */
    public ClickHandler(RecyclerView.Adapter adapter, Serializable serializable, RecyclerView.ViewHolder holder, int action) {
        this.action = action;
        this.target = adapter;
        this.arg = holder;
    }
}
