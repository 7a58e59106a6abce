/*
 * Handles clicks for two kinds of rows, chosen by mode. Mode 0 flips a Category's favorite flag
 * and redraws its star. It then reaches a FilterCategoriesActivity through MixedAdapter and
 * DialogHolder, marks it as needing a result, and adds or removes the category id in its
 * categoryAdapter filters for the current category type. Any other mode reads a report from an
 * EditText and, when it is non-blank and the device is online, posts it through SeriesSearchTask
 * with the stored user credentials.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import app.net.http.ApiRequest;
import app.iptv.task.SeriesSearchTask;
import app.playback.DialogHolder;
import messaging.ActionCallback;
import model.Category;
import callback.ImageLoadCallback;
import app.prefs.AppPrefs;
import app.storage.RelayHelper;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.FilterCategoriesActivity;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for the favorite toggle, any other value for report
     * submission.
     */
    public final int mode;
    /**
     * For mode 0 owner is a MixedAdapter, data a Category and extra the row's ThumbHolder2;
     * otherwise owner is an ActionCallback, data the report EditText and extra a String for the
     * request. A wrong class throws ClassCastException on click.
     */
    public final Object owner;
    public final Object data;
    public final Object extra;

    public ActionClickListener2(Object owner, Object data, Object extra, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                MixedAdapter self = (MixedAdapter) owner;
                Category item = (Category) data;

                // The new state is the inverse of the current one, so each click alternates; the
                // model is updated before the icon so later reads of item.favorite see the new
                // value.
                boolean isChecked = !item.favorite;
                item.favorite = isChecked;
                ((ThumbHolder2) extra).icon.setImageResource(Boolean.TRUE.equals(isChecked) ? R.drawable.ic_star_enable : R.drawable.ic_star_disable);
                boolean favorite  = item.favorite;
                // Requires the adapter's listener to be a DialogHolder whose target is a
                // FilterCategoriesActivity.
                FilterCategoriesActivity activity = (FilterCategoriesActivity) ((DialogHolder) self.listener).target;
                activity.resultRequested = true; // Set the resultRequested flag to true
                String mediaType = activity.categoryType;
                    // Switching on a String throws NullPointerException if categoryType is null.
                    // Any value other than movie or series uses the live key; for example a series
                    // category with id 12 that becomes a favorite is added under filter_series.
                    switch (mediaType) {
                        default:
                            String streamId = item.id;
                            if (favorite) {
                                activity.categoryAdapter.addFilter("filter_live", streamId);
                            } else {
                                activity.categoryAdapter.removeFilter("filter_live", streamId);
                            }
                            break;
                        case "movie":
                            String streamIdNext = item.id;
                            if (favorite) {
                                activity.categoryAdapter.addFilter("filter_movie", streamIdNext);
                            } else {
                                activity.categoryAdapter.removeFilter("filter_movie", streamIdNext);
                            }
                            break;
                        case "series":
                            String streamIds = item.id;
                            if (favorite) {
                                activity.categoryAdapter.addFilter("filter_series", streamIds);
                            } else {
                                activity.categoryAdapter.removeFilter("filter_series", streamIds);
                            }
                            break;
                    }
                // The text follows the final state: turning a favorite on passes the add message,
                // turning it off the removed message.
                Toasty.makeText(activity, activity.getString(favorite ? R.string.add_favorite : R.string.removed_from_favorite), Toast.LENGTH_LONG);
                break;
            default:
                ActionCallback callback = (ActionCallback) owner;
                EditText mComment = (EditText) data;
                Context context = (Activity) callback.activity;
                // A report made only of whitespace counts as empty and puts an error on the field
                // instead of sending.
                if (mComment.getText().toString().trim().isEmpty()) {
                    mComment.setError(context.getString(R.string.enter_report));
                    mComment.requestFocus();
                } else {
                    // The untrimmed text is sent, so leading and trailing spaces stay in the
                    // report.
                    String message = mComment.getText().toString();
                    if (!NetworkUtils.isConnected(context)) {
                        Toast.makeText(context, context.getString(R.string.connect_internet), Toast.LENGTH_SHORT).show();
                    } else {
                        ImageLoadCallback loadCallback = new ImageLoadCallback(callback, 25);

                        AppPrefs prefs = (AppPrefs) callback.prefs;
                        String user_id = prefs.getUserId();
                        String password = prefs.getPassword();
                        // The request carries the post_report action, the extra string, the
                        // message and the user id and password saved in AppPrefs.
                        ApiRequest apiRequest = ((RelayHelper) callback.relayHelper).buildApiRequest("post_report", (String) extra, message, user_id, password);
                        new SeriesSearchTask(loadCallback, apiRequest).execute();
                    }
                }
                break;
        }
    }
}
