/*
 * Routes each tile of the Halloween home screen by kind. The content tiles for live TV, movies and
 * series check the stored date of their section: an empty date starts that section's load on the
 * activity, a stored one opens the section's screen. The refresh tiles make the same check but
 * show a confirm dialog instead of opening, handing it a SessionCallback whose kind chooses what
 * gets reloaded. Tiles that depend on live TV data do nothing unless hasTvDate allows them.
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
import lantevik.welmetro.activity.ui.HalloweenActivity;

/**
 * Clicks of the Halloween home screen. A content tile with no stored date loads that content,
 * otherwise opens it; the refresh entries ask first when a date is stored. 0 movies, 1 series,
 * 2 categories, 3 refresh live, 4 catch-up, 5 multi-screen, 6 downloads, 7 settings, 8 refresh
 * movies, 9 radio, 10 refresh series, 11 notifications, 12 profile, 13 logout, 14 live TV.
 */
public final class HomeClickListener implements View.OnClickListener {

    public final int kind;
    public final HalloweenActivity activity;

    public HomeClickListener(HalloweenActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HalloweenActivity a = activity;
        switch (kind) {
            case 0:
                // isEmpty is called on getDate's result, so it must not be null; empty means load
                // first, anything else opens MovieActivity in online mode.
                if (a.settings.getDate("date_movies").isEmpty()) {
                    a.loadMovies();
                } else {
                    a.startActivity(new Intent(a, MovieActivity.class).putExtra("pageType", "online"));
                }
                return;
            case 1:
                if (a.settings.getDate("date_series").isEmpty()) {
                    a.loadSeries();
                } else {
                    a.startActivity(new Intent(a, SeriesActivity.class));
                }
                return;
            case 2:
                // Categories, like catch-up, multi-screen and radio, open only when hasTvDate is
                // true; otherwise the click does nothing here.
                if (a.hasTvDate()) a.startActivity(new Intent(a, CategoriesActivity.class));
                return;
            case 3:
                if (a.settings.getDate("date_tv").isEmpty()) {
                    a.loadTv();
                } else {
                    // SessionCallback kind 3 falls to perform's default and reloads live TV.
                    AppDialogs.showMessageDialog(a, "date_tv", new SessionCallback(a, 3));
                }
                return;
            case 4:
                if (a.hasTvDate()) a.startActivity(new Intent(a, CatchUpActivity.class));
                return;
            case 5:
                if (a.hasTvDate()) a.startActivity(new Intent(a, MultipleScreenActivity.class));
                return;
            case 6:
                // Downloads, settings, notifications and profile open without any date check.
                a.startActivity(new Intent(a, DownloadActivity.class));
                return;
            case 7:
                a.startActivity(new Intent(a, SettingActivity.class));
                return;
            case 8:
                if (a.settings.getDate("date_movies").isEmpty()) {
                    a.loadMovies();
                } else {
                    // Kind 5 makes SessionCallback.perform reload movies.
                    AppDialogs.showMessageDialog(a, "date_movies", new SessionCallback(a, 5));
                }
                return;
            case 9:
                if (a.hasTvDate()) a.startActivity(new Intent(a, RadioActivity.class));
                return;
            case 10:
                if (a.settings.getDate("date_series").isEmpty()) {
                    a.loadSeries();
                } else {
                    // Kind 7 makes SessionCallback.perform reload series.
                    AppDialogs.showMessageDialog(a, "date_series", new SessionCallback(a, 7));
                }
                return;
            case 11:
                a.startActivity(new Intent(a, NotificationsActivity.class));
                return;
            case 12:
                a.startActivity(new Intent(a, ProfileActivity.class));
                return;
            case 13:
                // The dialog gets a kind-0 SessionCallback; its sync clears a stored login and
                // moves to UsersListActivity, and its perform would reload live TV.
                AppDialogs.showRetryDialog(a, new SessionCallback(a, 0));
                return;
            default:
                // Kind 14 and any unlisted value land here and act as the live TV tile.
                if (a.settings.getDate("date_tv").isEmpty()) {
                    a.loadTv();
                } else {
                    a.startActivity(new Intent(a, LiveTvActivity.class).putExtra("pageType", "online"));
                }
        }
    }
}
