/*
 * Drives endless scrolling for five list screens: as the grid nears its end it asks the owning
 * activity for the next page. The type code picks the activity class and the SwitchRunnable code
 * (8, 9, 10, 12 or 16) posted to the main thread. Each activity has its own flags that must allow
 * the load, and the branch sets one of them so a second request isn't posted while the first runs.
 * The holder's own loading flag blocks further requests until the item count grows.
 */
package app.welmetro.listeners;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.nemosofts.BaseActivity;
import app.tasks.SwitchRunnable;
import lantevik.welmetro.activity.FilterActivity;
import lantevik.welmetro.activity.FilterPlaylistActivity;
import lantevik.welmetro.activity.LiveTvActivity;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.SeriesActivity;

public final class FragmentHolder extends RecyclerView.OnScrollListener {

    public final GridLayoutManager layoutManager;
    /**
     * previousCount is the item count when the last page arrived; pageCount counts load attempts,
     * including those the activity's flags refused.
     */
    public int previousCount = 0, pageCount = 0;
    /**
     * Span count of the grid: a load fires when total items is at most last visible position plus
     * this, e.g. with 4 spans and 20 items, once position 16 is visible.
     */
    public final int visibleThreshold;
    public boolean loading = true;
    public final int type;
    public final BaseActivity activity;

    public FragmentHolder(BaseActivity activity, GridLayoutManager linearLayoutManager, int type) {
        this.type = type;
        this.activity = activity;
        this.layoutManager = linearLayoutManager;
        visibleThreshold = linearLayoutManager.getSpanCount();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        // A page counts as delivered when the count grows or the list is empty; e.g. 20 items
        // after 12 clears loading and stores 20 as the new baseline.
        if (loading && (totalItemCount > previousCount || totalItemCount == 0)) {
            loading = false;
            previousCount = totalItemCount;
        }

        // Request the next page once the end of the list comes within the threshold.
        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
            // The casts below must match type: 0 FilterActivity, 1 FilterPlaylistActivity, 2
            // LiveTvActivity, 3 MovieActivity, any other value SeriesActivity, or a
            // ClassCastException is thrown.
            pageCount++;
            switch (type) {
                case 0:
                    if (Boolean.TRUE.equals(((FilterActivity) activity).sortOrder == 0) &&
                            Boolean.FALSE.equals(((FilterActivity) activity).loading) &&
                            Boolean.FALSE.equals(((FilterActivity) activity).hasFilter)
                    ) {
                        ((FilterActivity) activity).loading = true;
                        // A zero delay still defers the load to a later main-loop pass, outside
                        // this scroll callback.
                        new Handler(Looper.getMainLooper()).postDelayed(new SwitchRunnable( this,8), 0);
                    }
                    break;
                case 1:
                    if (Boolean.FALSE.equals(((FilterPlaylistActivity) activity).selected) &&
                            Boolean.FALSE.equals(((FilterPlaylistActivity) activity).isVisible)
                    ) {
                        ((FilterPlaylistActivity) activity).isVisible = true;
                        new Handler(Looper.getMainLooper()).postDelayed(new SwitchRunnable( this,9), 0);
                    }
                    break;
                case 2:
                    if (Boolean.TRUE.equals(((LiveTvActivity) activity).categoryType == 0) &&
                            Boolean.FALSE.equals(((LiveTvActivity) activity).reloadPending) &&
                            Boolean.FALSE.equals(((LiveTvActivity) activity).dataLoaded)
                    ) {
                        ((LiveTvActivity) activity).dataLoaded = true;
                        new Handler(Looper.getMainLooper()).postDelayed(new SwitchRunnable( this,10), 0);
                    }
                    break;
                case 3:
                    if (Boolean.TRUE.equals(((MovieActivity) activity).categoryType == 0) &&
                            Boolean.FALSE.equals(((MovieActivity) activity).isFinished) &&
                            Boolean.FALSE.equals(((MovieActivity) activity).isCategoryChanged)
                    ) {
                        ((MovieActivity) activity).isCategoryChanged = true;
                        new Handler(Looper.getMainLooper()).postDelayed(new SwitchRunnable( this,12), 0);
                    }
                    break;
                default:
                    if (Boolean.TRUE.equals(((SeriesActivity) activity).formatType == 0) &&
                            Boolean.FALSE.equals(((SeriesActivity) activity).loadingFlag) &&
                            Boolean.FALSE.equals(((SeriesActivity) activity).pendingFlag)
                    ) {
                        ((SeriesActivity) activity).pendingFlag = true;
                        new Handler(Looper.getMainLooper()).postDelayed(new SwitchRunnable( this,16), 0);
                    }
                    break;
            }
            // Set whether or not a request was posted, so nothing more fires until the item count
            // rises.
            loading = true;
        }
    }
}
