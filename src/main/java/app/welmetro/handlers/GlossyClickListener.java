/*
 * Routes taps on GlossyActivity's tiles using the kind set in the constructor. The main content
 * tiles load their list when its date value is empty and open it otherwise. Kinds 3 to 5 offer a
 * reload dialog when data exists and load at once when it does not. Categories, multi-screen,
 * catch-up and radio open only when ensureDateSet() returns true. The remaining kinds open a
 * screen directly or, for kind 10, a retry dialog.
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
import lantevik.welmetro.activity.ui.GlossyActivity;

public final class GlossyClickListener implements View.OnClickListener {

    public final int kind;
    public final GlossyActivity activity;

    public GlossyClickListener(GlossyActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        GlossyActivity a = activity;
        switch (kind) {
            case 0: {
                // An empty series date starts a load instead, so this tap reaches SeriesActivity
                // only when a date is stored.
                if (a.prefs.getDateValue("date_series").isEmpty()) {
                    a.loadSeries();
                } else {
                    a.startActivity(new Intent(a, SeriesActivity.class));
                }
                break;
            }
            case 1: {
                int i = GlossyActivity.initialCount;
                // When ensureDateSet() returns false, nothing opens from this tap.
                if (a.ensureDateSet()) {
                    a.startActivity(new Intent(a, CategoriesActivity.class));
                }
                break;
            }
            case 2: {
                int i = GlossyActivity.initialCount;
                if (a.ensureDateSet()) {
                    a.startActivity(new Intent(a, MultipleScreenActivity.class));
                }
                break;
            }
            case 3: {
                if (!a.prefs.getDateValue("date_tv").isEmpty()) {
                    // When TV data exists, the dialog's GlossyCallback kind 2 reloads TV through
                    // perform(). Otherwise the load starts right away.
                    AppDialogs.showMessageDialog(a, "date_tv", new GlossyCallback(a, 2));
                } else {
                    a.loadTv();
                }
                break;
            }
            case 4: {
                if (!a.prefs.getDateValue("date_movies").isEmpty()) {
                    AppDialogs.showMessageDialog(a, "date_movies", new GlossyCallback(a, 3));
                } else {
                    a.loadMovies();
                }
                break;
            }
            case 5: {
                if (!a.prefs.getDateValue("date_series").isEmpty()) {
                    // GlossyCallback has no case for kind 7, so perform() uses its default series
                    // reload.
                    AppDialogs.showMessageDialog(a, "date_series", new GlossyCallback(a, 7));
                } else {
                    a.loadSeries();
                }
                break;
            }
            case 6: {
                int i = GlossyActivity.initialCount;
                a.startActivity(new Intent(a, NotificationsActivity.class));
                break;
            }
            case 7: {
                int i = GlossyActivity.initialCount;
                if (a.ensureDateSet()) {
                    a.startActivity(new Intent(a, CatchUpActivity.class));
                }
                break;
            }
            case 8: {
                int i = GlossyActivity.initialCount;
                if (a.ensureDateSet()) {
                    a.startActivity(new Intent(a, RadioActivity.class));
                }
                break;
            }
            case 9: {
                int i = GlossyActivity.initialCount;
                a.startActivity(new Intent(a, DownloadActivity.class));
                break;
            }
            case 10: {
                int i = GlossyActivity.initialCount;
                // GlossyCallback.sync() ignores the kind. Kind 1 matters only if the dialog calls
                // perform(), which would fall to the default series reload.
                AppDialogs.showRetryDialog(a, new GlossyCallback(a, 1));
                break;
            }
            case 11: {
                int i = GlossyActivity.initialCount;
                a.startActivity(new Intent(a, ProfileActivity.class));
                break;
            }
            case 12: {
                int i = GlossyActivity.initialCount;
                a.startActivity(new Intent(a, SettingActivity.class));
                break;
            }
            case 13: {
                if (a.prefs.getDateValue("date_tv").isEmpty()) {
                    a.loadTv();
                } else {
                    Intent i = new Intent(a, LiveTvActivity.class);
                    // The live TV and movie screens opened from these tiles both receive pageType
                    // "online".
                    i.putExtra("pageType", "online");
                    a.startActivity(i);
                }
                break;
            }
            // Any kind above 13 ends up here and acts as the movies tile.
            default: {
                if (a.prefs.getDateValue("date_movies").isEmpty()) {
                    a.loadMovies();
                } else {
                    Intent i = new Intent(a, MovieActivity.class);
                    i.putExtra("pageType", "online");
                    a.startActivity(i);
                }
                break;
            }
        }
    }

}
