/*
 * Drives the search screen's loading state and result display for one content kind, chosen by
 * mode: 0 for series, any other value for live TV. onStart hides the list and the empty view and
 * shows the progress bar. onEnd hides the progress bar and, when status is "1" with a non-empty
 * list, installs an adapter whose clicks go to a SearchResultClickListener sharing the same list.
 * An empty list or any other status shows a no-data toast and calls setLoading(TRUE). The two
 * modes differ only in the adapter: ListAdapter with click mode 0 for live TV, CardGridAdapter
 * with click mode 1 for series.
 */
package app.welmetro.listeners;

import android.view.View;

import androidx.nemosofts.material.Toasty;

import java.util.ArrayList;

import app.adapter.CardGridAdapter;
import app.adapter.ItemSelectListener;
import app.adapter.ListAdapter;
import callback.SearchResultCallbackInterface;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.SearchActivity;

public final class SearchResultCallback implements SearchResultCallbackInterface {

    public final int mode;
    public final SearchActivity activity;

    public SearchResultCallback(SearchActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        switch (mode) {
            case 0: series();break;
            default: liveTv();break;
        }
    }

    private void liveTv(){
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.emptyContainer.setVisibility(View.GONE);
        activity.rv.setVisibility(View.GONE);
    }

    private void series(){
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.emptyContainer.setVisibility(View.GONE);
        activity.rv.setVisibility(View.GONE);
    }

    @Override
    public void onEnd(String status, ArrayList arrayList) {
        switch (mode) {
            case 0: series(status, arrayList);break;
            default: liveTv(status, arrayList);break;
        }
    }

    private void liveTv(String status, ArrayList arrayList) {
        // Results that arrive after the activity has started finishing are dropped, so the views
        // of a closing screen are not touched.
        if (activity.isFinishing()) return;

        activity.progressBar.setVisibility(View.GONE);
        // status is dereferenced directly, so callers must pass a non-null string; "1" is the only
        // value treated as success.
        if (status.equals("1")) {
            if (arrayList.isEmpty()) {
                activity.setLoading(Boolean.TRUE);
                Toasty.makeText(activity, activity.getString(R.string.err_no_data_found), 0);
            } else {
                ListAdapter adapter = new ListAdapter(activity, arrayList, new SearchResultClickListener(activity, arrayList, 0));
                activity.rv.setAdapter(adapter);

                activity.setLoading(Boolean.FALSE);
            }
        } else {
            Toasty.makeText(activity, activity.getString(R.string.err_no_data_found), 0);
            activity.setLoading(Boolean.TRUE);
        }
    }

    private void series(String status, ArrayList arrayList) {
        if (activity.isFinishing()) return;

        activity.progressBar.setVisibility(View.GONE);
        if (status.equals("1")) {
            if (arrayList.isEmpty()) {
                activity.setLoading(Boolean.TRUE);
                Toasty.makeText(activity, activity.getString(R.string.err_no_data_found), 0);
            } else {
                // Click mode 1 routes taps to the series details screen, which matches the series
                // items held in this list.
                CardGridAdapter adapter = new CardGridAdapter(activity, arrayList, (ItemSelectListener) new SearchResultClickListener(activity, arrayList, 1));
                activity.rv.setAdapter(adapter);

                activity.setLoading(Boolean.FALSE);
            }
        } else {
            Toasty.makeText(activity, activity.getString(R.string.err_no_data_found), 0);
            activity.setLoading(Boolean.TRUE);
        }
    }
}
