/*
 * Receives the start and end of the movie screen's background loads. Mode 0 handles a category
 * load: it shows a progress dialog, fills the category list, selects the first loaded category and
 * attaches the search listeners. Other modes handle a page of streams. They show a loading bar
 * only while the list is empty, then append the returned items and advance the page, and they mark
 * the end of data when a page comes back empty.
 */
package app.welmetro.listeners;

import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import app.adapter.CategoryAdapter;
import callbacks.SearchCallback;
import model.Category;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.R;

public final class MovieLoadCallback implements SearchCallback {
    public final MovieActivity activity;
    public final int mode;

    public MovieLoadCallback(MovieActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        switch (mode) {
            case 0 -> this.activity.progressDialog.show();
            default -> {
                // The bar shows and the grid hides only while nothing is loaded yet, so later
                // pages load with the grid still visible.
                if (this.activity.streamList.isEmpty()) {
                    this.activity.loadingBar.setVisibility(View.VISIBLE);
                    this.activity.gridRecycler.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final void onEnd(String success, ArrayList list) {
        switch (mode) {
            case 0 -> {
                // All UI work is skipped if the activity is closing when the load ends.
                if (!activity.isFinishing()) {
                    activity.progressDialog.dismiss();
                    // "1" marks success. A failure or an empty list shows the empty state instead.
                    if (success.equals("1") && !list.isEmpty()) {
                        if (!activity.itemList.isEmpty()) {
                            activity.itemList.clear();
                        }
                        // On a playlist page the category name serves as the id. Other pages first
                        // add three fixed entries, "01", "02" and "03", so the first loaded
                        // category sits at index 3. That is why the selection below is 3 rather
                        // than 0.
                        boolean isPlaylist = activity.pageType.equals("playlist");
                        if (isPlaylist) {
                            activity.categoryId = ((Category) list.get(0)).name;
                        } else {
                            activity.categoryId = ((Category) list.get(0)).id;
                            activity.itemList.add(new Category("01", activity.getString(R.string.category_favourites)));
                            activity.itemList.add(new Category("02", activity.getString(R.string.category_recent)));
                            activity.itemList.add(new Category("03", activity.getString(R.string.category_all)));
                        }
                        activity.itemList.addAll(list);
                        // A fresh adapter replaces any earlier one. Its item clicks use
                        // MovieItemListener mode 1, which changes the category.
                        CategoryAdapter adapter = activity.categoryAdapter = new CategoryAdapter(activity, activity.itemList, new MovieItemListener(activity, 1));
                        activity.categoryRecycler.setAdapter(adapter);
                        activity.categoryAdapter.setSelectedPosition(activity.pageType.equals("playlist") ? 0 : 3);
                        // selectedPosition must match the adapter's highlight, so that
                        // MovieItemListener ignores a click on the category that is already open.
                        activity.selectedPosition = activity.pageType.equals("playlist") ? 0 : 3;
                        activity.openCategory();
                        // The search listeners are attached only after the categories exist, and
                        // both use mode 7.
                        EditText editText = activity.findViewById(R.id.et_search);
                        editText.setOnEditorActionListener(new SearchEditorListener(activity, 7));
                        editText.addTextChangedListener(new SearchTextWatcher(activity, 7));
                    } else {
                        activity.setEmpty();
                    }
                }
            }
            default -> {
                if (!activity.isFinishing()) {
                    activity.loadingBar.setVisibility(View.GONE);
                    // Once isFinished is true, results that arrive late are dropped.
                    if (!Boolean.TRUE.equals(activity.isFinished)) {
                        if (success.equals("1")) {
                            // An empty successful page marks the end of data. A non-empty page
                            // advances page, for example from 1 to 2 after 20 items, appends the
                            // items and tells the adapter how many were added.
                            if (list.isEmpty()) {
                                activity.isFinished = Boolean.TRUE;
                                activity.setEmpty();
                            } else {
                                activity.page++;
                                activity.streamList.addAll(list);
                                activity.updateAdapter(list.size());
                            }
                        } else {
                            activity.setEmpty();
                        }
                        // The category-change flag is cleared after any result handled here,
                        // whether the load succeeded or not.
                        activity.isCategoryChanged = Boolean.FALSE;
                    }
                }
            }
        }
    }
}
