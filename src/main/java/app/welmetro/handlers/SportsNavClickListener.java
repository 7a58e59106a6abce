/*
 * Routes taps on the home tiles of a SportsActivity by kind. Content tiles check the stored date
 * first. An empty date starts a fetch; otherwise the list screen opens or, for refresh tiles, a
 * message dialog with a SportsActionHandler appears. Other tiles open a screen directly, or for
 * kinds 1, 2, 7 and 8 only when activity.hasTvDate() returns true.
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
import lantevik.welmetro.activity.ui.SportsActivity;

public final class SportsNavClickListener implements View.OnClickListener {

    /**
     * 0 to 13 have their own cases; any other value takes the movies path in the default branch.
     */
    public final int kind;
    public final SportsActivity activity;

    public SportsNavClickListener(SportsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SportsActivity activity = this.activity;
        switch (kind) {
            case 0: {
                // Series tile: it fetches when no date_series is stored and opens SeriesActivity
                // only once one exists.
                if (activity.prefs.getDate("date_series").isEmpty()) {
                    activity.fetchSeriesData();
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                }
                return;
            }
            case 1: {
                // hasTvDate gates categories, multiple screens, catch-up and radio; when it
                // returns false the tap does nothing here.
                if (activity.hasTvDate()) {
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                }
                return;
            }
            case 2: {
                if (activity.hasTvDate()) {
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                }
                return;
            }
            case 3: {
                // Refresh tiles (3 live, 5 movies, 6 series) show the message dialog only when
                // their date exists and fetch at once otherwise; handler kinds 6, 5 and 3 go to
                // that dialog.
                if (!activity.prefs.getDate("date_tv").isEmpty()) {
                    AppDialogs.showMessageDialog(activity, "date_tv", new SportsActionHandler(activity, 6));
                } else {
                    activity.fetchTvData();
                }
                return;
            }
            case 4: {
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                return;
            }
            case 5: {
                if (!activity.prefs.getDate("date_movies").isEmpty()) {
                    AppDialogs.showMessageDialog(activity, "date_movies", new SportsActionHandler(activity, 5));
                } else {
                    activity.fetchMoviesData();
                }
                return;
            }
            case 6: {
                if (!activity.prefs.getDate("date_series").isEmpty()) {
                    AppDialogs.showMessageDialog(activity, "date_series", new SportsActionHandler(activity, 3));
                } else {
                    activity.fetchSeriesData();
                }
                return;
            }
            case 7: {
                if (activity.hasTvDate()) {
                    activity.startActivity(new Intent(activity, CatchUpActivity.class));
                }
                return;
            }
            case 8: {
                if (activity.hasTvDate()) {
                    activity.startActivity(new Intent(activity, RadioActivity.class));
                }
                return;
            }
            case 9: {
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                return;
            }
            case 10: {
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                return;
            }
            case 11: {
                // Shows the retry dialog with handler kind 1, with no date check.
                AppDialogs.showRetryDialog(activity, new SportsActionHandler(activity, 1));
                return;
            }
            case 12: {
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return;
            }
            case 13: {
                // Live tile: with no date_tv it fetches; otherwise it opens LiveTvActivity with
                // pageType "online".
                if (activity.prefs.getDate("date_tv").isEmpty()) {
                    activity.fetchTvData();
                } else {
                    Intent intent = new Intent(activity, LiveTvActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                return;
            }
            default: {
                // Movies tile, the same pattern as the live tile but using date_movies and
                // MovieActivity.
                if (activity.prefs.getDate("date_movies").isEmpty()) {
                    activity.fetchMoviesData();
                } else {
                    Intent intent = new Intent(activity, MovieActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
            }
        }
    }
}
