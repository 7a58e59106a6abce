/*
 * Routes clicks on ChristmasActivity's menu items, one listener instance per item, with the mode
 * choosing the action. Some items open a screen directly, and some only when
 * activity.isDownloaded() is true. The live, movie and series items check the stored date for
 * their content. An empty date starts a load; a stored one either opens the content screen or
 * shows a dialog whose ChristmasCallback handles the answer.
 */
package app.welmetro.handlers;

import android.content.Intent;
import android.view.View;

import app.dialog.AppDialogs;
import lantevik.welmetro.activity.CatchUpActivity;
import lantevik.welmetro.activity.CategoriesActivity;
import lantevik.welmetro.activity.DownloadActivity;
import lantevik.welmetro.activity.LiveTvActivity;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.MultipleScreenActivity;
import lantevik.welmetro.activity.NotificationsActivity;
import lantevik.welmetro.activity.ProfileActivity;
import lantevik.welmetro.activity.RadioActivity;
import lantevik.welmetro.activity.SeriesActivity;
import lantevik.welmetro.activity.SettingActivity;
import lantevik.welmetro.activity.ui.ChristmasActivity;

public final class ChristmasClickListener implements View.OnClickListener {
    public final int mode;
    public final ChristmasActivity activity;

    public ChristmasClickListener(ChristmasActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Series appears twice: mode 0 opens SeriesActivity once a date is stored, while mode 6
        // offers the refresh dialog instead.
        switch (mode) {
            case 0:
                // prefs.getDate must return a non-null string, since isEmpty is called on it.
                if (activity.prefs.getDate("date_series").isEmpty()) {
                    activity.loadSeries();
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                }
                return;
            case 1:
                // When isDownloaded returns false the click does nothing; modes 2, 7 and 8 share
                // this gate.
                if (activity.isDownloaded()) {
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                }
                return;
            case 2:
                if (activity.isDownloaded()) {
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                }
                return;
            case 3:
                // Modes 3, 9, 10 and 12 open their screen with no download check.
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                return;
            case 4:
                // When content was downloaded before, the click asks through a dialog.
                // ChristmasCallback modes 6, 4 and 2 match live, movies and series.
                if (!activity.prefs.getDate("date_tv").isEmpty()) {
                    AppDialogs.showMessageDialog(activity, "date_tv", new ChristmasCallback(activity, 6));
                } else {
                    activity.loadTv();
                }
                return;
            case 5:
                if (!activity.prefs.getDate("date_movies").isEmpty()) {
                    AppDialogs.showMessageDialog(activity, "date_movies", new ChristmasCallback(activity, 4));
                } else {
                    activity.loadMovies();
                }
                return;
            case 6:
                if (!activity.prefs.getDate("date_series").isEmpty()) {
                    AppDialogs.showMessageDialog(activity, "date_series", new ChristmasCallback(activity, 2));
                } else {
                    activity.loadSeries();
                }
                return;
            case 7:
                if (activity.isDownloaded()) {
                    activity.startActivity(new Intent(activity, CatchUpActivity.class));
                }
                return;
            case 8:
                if (activity.isDownloaded()) {
                    activity.startActivity(new Intent(activity, RadioActivity.class));
                }
                return;
            case 9:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                return;
            case 10:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                return;
            case 11:
                // The retry dialog hands its answer to ChristmasCallback mode 0.
                AppDialogs.showRetryDialog(activity, new ChristmasCallback(activity, 0));
                return;
            case 12:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return;
            case 13:
                // Live TV opens LiveTvActivity with pageType "online" once a date is stored; with
                // none it loads the content instead.
                if (activity.prefs.getDate("date_tv").isEmpty()) {
                    activity.loadTv();
                } else {
                    Intent intent = new Intent(activity, LiveTvActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                return;
            // Any mode not listed above, such as 14, acts as the movie item: it loads when no
            // movie date is stored and otherwise opens MovieActivity with pageType "online".
            default:
                if (activity.prefs.getDate("date_movies").isEmpty()) {
                    activity.loadMovies();
                } else {
                    Intent intent = new Intent(activity, MovieActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
        }
    }
}
