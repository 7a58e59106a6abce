/*
 * Links the categories list to the programme guide in two steps. A tap first goes to the screen's
 * dataLoader for the interstitial, and onEpisodeSelected later opens the guide for the same
 * position.
 */
package app.welmetro.listeners;

import android.content.Intent;

import app.adapter.OnItemPickListener;
import callback.EpisodeSelectCallback;
import lantevik.welmetro.activity.CategoriesActivity;
import lantevik.welmetro.activity.EPGOneActivity;
import model.Category;

/**
 * Callback of the categories screen: a picked category goes through the interstitial step of the
 * screen's RelayHelper, which then opens the programme guide of that category.
 */
public final class ChoiceCallback implements OnItemPickListener, EpisodeSelectCallback {

    public final CategoriesActivity activity;

    public ChoiceCallback(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemPick(int position) {
        activity.dataLoader.showInterstitialAd(position);
    }

    @Override
    public void onEpisodeSelected(int position) {
        // The position indexes activity.categories, so that list must still hold the entry when
        // this runs. The entry's id and name go to the guide as cat_id and cat_name.
        Category category = (Category) activity.categories.get(position);
        Intent intent = new Intent(activity, EPGOneActivity.class);
        intent.putExtra("cat_id", category.id);
        intent.putExtra("cat_name", category.name);
        activity.startActivity(intent);
    }
}
