/*
 * Handles the movie screen's toolbar clicks by mode: a sort dialog, a search screen, a category
 * filter screen, or closing the screen.
 */
package app.welmetro.listeners;

import android.content.Intent;
import android.view.View;

import app.dialog.AppDialogs;
import lantevik.welmetro.activity.FilterCategoriesActivity;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.SearchActivity;

public final class MovieToolbarClickListener implements View.OnClickListener {
    public final MovieActivity activity;
    public final int mode;

    public MovieToolbarClickListener(MovieActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0 ->
                    AppDialogs.showSortDialog(activity, 2, new MovieItemListener(
                            this.activity,
                            4
                    ));
            case 1 -> {
                Intent intent = new Intent(activity, SearchActivity.class);
                // The "page" extra tells SearchActivity whether to search the playlist movies or
                // the other movies.
                if (activity.pageType.equals("playlist")) {
                    intent.putExtra("page", "MoviePlaylist");
                } else {
                    intent.putExtra("page", "Movie");
                }
                activity.startActivity(intent);
            }
            case 2 -> {
                Intent intent = new Intent(activity, FilterCategoriesActivity.class);
                intent.putExtra("cat_type", "movie");
                // Launched through resultLauncher, so the filter result comes back to the callback
                // that the activity registered.
                activity.resultLauncher.launch(intent);
            }
            default ->
                    activity.finish();
        }
    }
}
