/*
 * Routes taps on OneUIActivity's navigation tiles, with the branch chosen by the type given at
 * construction. Each date key in prefs (date_tv, date_movies, date_series) works as a loaded
 * marker. An empty date calls the matching load method on the host, and a stored date opens the
 * screen or offers a reload dialog. Tiles gated by hasTvDate start nothing themselves when it
 * returns false. Each reload dialog gets a OneUiSessionCallback, and its type decides which list
 * perform() reloads.
 */
package app.welmetro.handlers;

import android.content.Intent;
import android.view.View;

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
import lantevik.welmetro.activity.ui.OneUIActivity;

import app.dialog.AppDialogs;

public final class OneUiNavClickListener implements View.OnClickListener {

    /**
     * Indices 0 to 13 have their own branches, and every other value reaches the default branch,
     * which opens the movies list or loads it.
     */
    public final int type;
    public final OneUIActivity activity;

    public OneUiNavClickListener(OneUIActivity host, int type) {
        this.type = type;
        this.activity = host;
    }

    @Override
    public void onClick(View v) {
        OneUIActivity host = activity;
        switch (type) {
            case 0:
                // An empty date_series means the series list is not loaded yet, so the tap loads
                // it instead of opening SeriesActivity.
                if (host.prefs.getDate("date_series").isEmpty()) host.loadSeriesInfo();
                else host.startActivity(new Intent(host, SeriesActivity.class));
                break;
            case 1:
                // When hasTvDate returns false this tile starts no activity.
                if (host.hasTvDate()) host.startActivity(new Intent(host, CategoriesActivity.class));
                break;
            case 2:
                if (host.hasTvDate()) host.startActivity(new Intent(host, MultipleScreenActivity.class));
                break;
            case 3:
                if (!host.prefs.getDate("date_tv").isEmpty()) {
                    // Session type 6 makes perform() call loadTvInfo, which matches the date_tv
                    // key shown in the dialog.
                    AppDialogs.showMessageDialog(host, "date_tv", new OneUiSessionCallback(host, 6));
                } else {
                    host.loadTvInfo();
                }
                break;
            case 4:
                if (!host.prefs.getDate("date_movies").isEmpty()) {
                    // Session type 3 maps to loadMoviesInfo in perform().
                    AppDialogs.showMessageDialog(host, "date_movies", new OneUiSessionCallback(host, 3));
                } else {
                    host.loadMoviesInfo();
                }
                break;
            case 5:
                host.startActivity(new Intent(host, NotificationsActivity.class));
                break;
            case 6:
                if (!host.prefs.getDate("date_series").isEmpty()) {
                    // Session type 2 maps to loadSeriesInfo in perform().
                    AppDialogs.showMessageDialog(host, "date_series", new OneUiSessionCallback(host, 2));
                } else {
                    host.loadSeriesInfo();
                }
                break;
            case 7:
                if (host.hasTvDate()) host.startActivity(new Intent(host, CatchUpActivity.class));
                break;
            case 8:
                if (host.hasTvDate()) host.startActivity(new Intent(host, RadioActivity.class));
                break;
            case 9:
                host.startActivity(new Intent(host, DownloadActivity.class));
                break;
            case 10:
                host.startActivity(new Intent(host, ProfileActivity.class));
                break;
            case 11:
                // Type 0 is not listed in perform() and falls to its default branch,
                // loadSeriesInfo, if the dialog calls perform().
                AppDialogs.showRetryDialog(host, new OneUiSessionCallback(host, 0));
                break;
            case 12:
                host.startActivity(new Intent(host, SettingActivity.class));
                break;
            case 13:
                if (host.prefs.getDate("date_tv").isEmpty()) {
                    // Live TV follows the same rule as the movies default branch: it loads when
                    // date_tv is empty and otherwise opens the list with pageType "online".
                    host.loadTvInfo();
                } else {
                    Intent i = new Intent(host, LiveTvActivity.class);
                    // pageType "online" is the same extra that the default branch passes to
                    // MovieActivity.
                    i.putExtra("pageType", "online");
                    host.startActivity(i);
                }
                break;
            default:
                // This branch is reached by any type outside 0 to 13, not by a single index.
                if (host.prefs.getDate("date_movies").isEmpty()) {
                    host.loadMoviesInfo();
                } else {
                    Intent j = new Intent(host, MovieActivity.class);
                    j.putExtra("pageType", "online");
                    host.startActivity(j);
                }
                break;
        }
    }
}
