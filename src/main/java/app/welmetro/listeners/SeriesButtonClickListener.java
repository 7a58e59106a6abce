/*
 * Handles the SeriesActivity toolbar buttons, chosen by mode: 0 closes the screen, 1 shows the
 * sort dialog, 2 opens SearchActivity with page "Series", and any other value opens
 * FilterCategoriesActivity for "series".
 */
package app.welmetro.listeners;

import android.content.Intent;
import android.view.View;

import app.dialog.AppDialogs;
import lantevik.welmetro.activity.FilterCategoriesActivity;
import lantevik.welmetro.activity.SearchActivity;
import lantevik.welmetro.activity.SeriesActivity;

public final class SeriesButtonClickListener implements View.OnClickListener {

    public final int mode;
    public final SeriesActivity activity;

    public SeriesButtonClickListener(SeriesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: selectFinish();break;
            case 1: selectSort();break;
            case 2: selectSearch();break;
            default: selectFilter();break;
        }
    }

    private void selectFinish(){
        activity.finish();
    }

    private void selectSort(){
        // The dialog gets a SeriesActivityListener in mode 4, whose update callback as an
        // ItemUpdater reloads the series through loadSeries.
        AppDialogs.showSortDialog(activity, 3,
                new SeriesActivityListener(activity, 4));
    }

    private void selectSearch(){
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("page", "Series");
        activity.startActivity(intent);
    }

    private void selectFilter(){
        Intent intent = new Intent(activity, FilterCategoriesActivity.class);
        intent.putExtra("cat_type", "series");
        // Launched through resultLauncher rather than startActivity so that the activity can
        // receive the filter screen's result.
        activity.resultLauncher.launch(intent);
    }
}
