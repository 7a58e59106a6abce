/*
 * Routes taps on RamadanActivity's navigation tiles by the type fixed at construction. It follows
 * the same rules as OneUiNavClickListener but uses its own index order: 0 is movies, 1 is series,
 * and any value outside 0 to 13 is live TV. An empty date key in prefs calls the matching load on
 * the host. A stored date opens the screen or offers a reload dialog, whose RamadanSessionCallback
 * type picks the list. Tiles gated by hasTvDate start nothing when it returns false.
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
import lantevik.welmetro.activity.ui.RamadanActivity;

import app.dialog.AppDialogs;

public final class RamadanNavClickListener implements View.OnClickListener {

    /**
     * Indices 0 to 13 have their own branches, and every other value opens live TV or loads it.
     */
    public final int type;
    public final RamadanActivity activity;

    public RamadanNavClickListener(RamadanActivity host, int type) {
        this.type = type;
        this.activity = host;
    }

    @Override
    public void onClick(View v) {
        RamadanActivity host = activity;
        switch (type) {
            case 0:
                // An empty date_movies means the movies list is not loaded yet, so the tap loads
                // it instead of opening MovieActivity with pageType "online".
                if (host.prefs.getDate("date_movies").isEmpty()) host.loadMoviesInfo();
                else {
                    Intent i = new Intent(host, MovieActivity.class);
                    i.putExtra("pageType", "online");
                    host.startActivity(i);
                }
                break;
            case 1:
                if (host.prefs.getDate("date_series").isEmpty()) host.loadSeriesInfo();
                else host.startActivity(new Intent(host, SeriesActivity.class));
                break;
            case 2:
                // When hasTvDate returns false this tile starts no activity.
                if (host.hasTvDate()) host.startActivity(new Intent(host, CategoriesActivity.class));
                break;
            case 3:
                if (host.hasTvDate()) host.startActivity(new Intent(host, MultipleScreenActivity.class));
                break;
            case 4:
                if (!host.prefs.getDate("date_tv").isEmpty()) {
                    // Session type 7 is not listed in perform() and reaches its default branch,
                    // loadTvInfo.
                    AppDialogs.showMessageDialog(host, "date_tv", new RamadanSessionCallback(host, 7));
                } else {
                    host.loadTvInfo();
                }
                break;
            case 5:
                if (!host.prefs.getDate("date_movies").isEmpty()) {
                    // Session type 5 maps to loadMoviesInfo in perform().
                    AppDialogs.showMessageDialog(host, "date_movies", new RamadanSessionCallback(host, 5));
                } else {
                    host.loadMoviesInfo();
                }
                break;
            case 6:
                if (!host.prefs.getDate("date_series").isEmpty()) {
                    // Session type 3 maps to loadSeriesInfo in perform().
                    AppDialogs.showMessageDialog(host, "date_series", new RamadanSessionCallback(host, 3));
                } else {
                    host.loadSeriesInfo();
                }
                break;
            case 7:
                host.startActivity(new Intent(host, NotificationsActivity.class));
                break;
            case 8:
                if (host.hasTvDate()) host.startActivity(new Intent(host, CatchUpActivity.class));
                break;
            case 9:
                if (host.hasTvDate()) host.startActivity(new Intent(host, RadioActivity.class));
                break;
            case 10:
                host.startActivity(new Intent(host, DownloadActivity.class));
                break;
            case 11:
                host.startActivity(new Intent(host, ProfileActivity.class));
                break;
            case 12:
                // Type 0 falls to perform()'s default branch, which here is loadTvInfo rather than
                // the series load used on OneUIActivity.
                AppDialogs.showRetryDialog(host, new RamadanSessionCallback(host, 0));
                break;
            case 13:
                host.startActivity(new Intent(host, SettingActivity.class));
                break;
            default:
                // This branch is reached by any type outside 0 to 13. It loads TV when date_tv is
                // empty and otherwise opens LiveTvActivity with pageType "online".
                if (host.prefs.getDate("date_tv").isEmpty()) {
                    host.loadTvInfo();
                } else {
                    Intent j = new Intent(host, LiveTvActivity.class);
                    j.putExtra("pageType", "online");
                    host.startActivity(j);
                }
                break;
        }
    }
}
