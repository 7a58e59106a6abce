/*
 * Receives load events for the live TV screen. Mode 0 handles the category load; any other mode
 * handles paged stream loads. onStart shows progress and onEnd passes the result code and list to
 * the matching handler. Both handlers do nothing once the activity is finishing, and they write
 * the activity's lists, flags and adapter directly.
 */
package app.welmetro.listeners;

import android.widget.EditText;
import android.view.View;

import java.util.ArrayList;

import app.adapter.CategoryAdapter;
import callbacks.SearchCallback;
import callback.SearchResultCallbackInterface;
import model.Category;
import lantevik.welmetro.activity.LiveTvActivity;
import lantevik.welmetro.R;

public final class LiveTvDataCallback implements SearchCallback, SearchResultCallbackInterface {

    public final int mode;
    public final LiveTvActivity activity;

    public LiveTvDataCallback(LiveTvActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Only a "1" result with at least one category rebuilds the list; any other result, or an
     * empty list, shows the empty state and leaves the old list in place.
     */
    private void onCategoriesLoaded(String type, ArrayList arrayList) {
        if (!this.activity.isFinishing()) {
            this.activity.progressDialog.dismiss();
            if (type.equals("1") && !arrayList.isEmpty()) {
                if (!this.activity.itemList.isEmpty()) {
                    this.activity.itemList.clear();
                }
                // Playlist pages identify a category by its name and other pages by its id; either
                // way the first loaded category becomes the current one.
                if (this.activity.pageType.equals("playlist")) {
                    this.activity.categoryId = ((Category) arrayList.get(0)).name;
                } else {
                    this.activity.categoryId = ((Category) arrayList.get(0)).id;
                    // These three fixed entries go before the loaded categories on non-playlist
                    // pages. With 5 loaded categories the list holds 8, and the first loaded one
                    // sits at position 3.
                    this.activity.itemList.add(new Category("01", this.activity.getString(R.string.category_favourites)));
                    this.activity.itemList.add(new Category("02", this.activity.getString(R.string.category_recent)));
                    this.activity.itemList.add(new Category("03", this.activity.getString(R.string.category_all)));
                }
                this.activity.itemList.addAll(arrayList);
                LiveTvActivity liveTvActivity = this.activity;
                liveTvActivity.categoryAdapter = new CategoryAdapter(liveTvActivity, liveTvActivity.itemList, new LiveTvListener(liveTvActivity, 1));
                LiveTvActivity liveTvActivity2 = this.activity;
                liveTvActivity2.categoryRecycler.setAdapter(liveTvActivity2.categoryAdapter);
                CategoryAdapter categoryAdapter = this.activity.categoryAdapter;
                LiveTvActivity liveTvActivity3 = this.activity;
                int selectPos = 0;
                // Position 3, or 0 on playlist pages, is the first loaded category, matching the
                // categoryId set above. selectedPosition is set to the same value so a click on
                // that row is ignored by LiveTvListener.
                categoryAdapter.setSelectedPosition(liveTvActivity3.pageType.equals("playlist") ? 0 : 3);
                LiveTvActivity liveTvActivity4 = this.activity;
                if (!liveTvActivity4.pageType.equals("playlist")) {
                    selectPos = 3;
                }
                liveTvActivity4.selectedPosition = selectPos;
                // openCategory runs only after categoryId and selectedPosition are set, so it
                // opens the category just chosen.
                this.activity.openCategory();
                // The search box gets its listeners only after a successful category load.
                EditText editText = this.activity.findViewById(R.id.et_search);
                editText.setOnEditorActionListener(new SearchEditorListener(this.activity, 5));
                editText.addTextChangedListener(new SearchTextWatcher(this.activity, 5));
            } else {
                this.activity.updateEmptyState();
            }
        }
    }

    /**
     * While reloadPending is TRUE every result is ignored, so after an empty page nothing more is
     * appended until LiveTvRefreshTask resets the flag. A "1" result with items appends them,
     * advances page and tells the adapter how many arrived. For example, on page 2 with 20 items,
     * streamList grows by 20 and page becomes 3.
     */
    private void onStreamsLoaded(String type, ArrayList arrayList) {
        if (!this.activity.isFinishing()) {
            this.activity.loadingBar.setVisibility(View.GONE);
            if (!Boolean.TRUE.equals(this.activity.reloadPending)) {
                if (type.equals("1")) {
                    if (arrayList.isEmpty()) {
                        this.activity.reloadPending = Boolean.TRUE;
                        this.activity.updateEmptyState();
                    } else {
                        this.activity.streamList.addAll(arrayList);
                        this.activity.page++;
                        this.activity.updateAdapter(arrayList.size());
                    }
                } else {
                    this.activity.updateEmptyState();
                }
                // dataLoaded is cleared after every handled result, success or not, but stays as
                // it was when reloadPending was already set on entry.
                this.activity.dataLoaded = Boolean.FALSE;
            }
        }
    }

    @Override
    public final void onEnd(String success, ArrayList list) {
        switch (mode) {
            case 0:
                onCategoriesLoaded(success, list);
                break;
            default:
                onStreamsLoaded(success, list);
                break;
        }
    }

    @Override
    public final void onStart() {
        switch (mode) {
            case 0:
                activity.progressDialog.show();
                break;
            default:
                // The loading bar appears only while no streams are shown; later pages load with
                // the current list still visible.
                if (activity.streamList.isEmpty()) {
                    activity.loadingBar.setVisibility(View.VISIBLE);
                    activity.emptyContainer.setVisibility(View.GONE);
                }
                break;
        }
    }
}
