/*
 * Routes taps in the catch-up category list: a pick goes to the activity adapter's interstitial
 * step, and a confirmed selection opens the live catch-up screen for that category.
 */
package app.welmetro.listeners;

import android.content.Intent;

import app.adapter.OnItemPickListener;
import callback.EpisodeSelectCallback;
import model.Category;

import lantevik.welmetro.activity.CatchUpActivity;
import lantevik.welmetro.activity.CatchUpLiveActivity;

final public class CatchUpCategoryListener implements EpisodeSelectCallback, OnItemPickListener {

    public final CatchUpActivity activity;

    public CatchUpCategoryListener(CatchUpActivity activity) {
        this.activity =  activity;
    }

    @Override
    public void onItemPick(int position) {
        activity.adapter.showInterstitialAd(position);
    }

    @Override
    public void onEpisodeSelected(int position) {
        Intent intent = new Intent(activity, CatchUpLiveActivity.class);
        // Both extras read the same list position, so every element of items must be a Category or
        // the cast throws ClassCastException.
        intent.putExtra("cat_id", ((Category) activity.items.get(position)).id);
        intent.putExtra("cat_name", ((Category) activity.items.get(position)).name);
        activity.startActivity(intent);
    }
}
