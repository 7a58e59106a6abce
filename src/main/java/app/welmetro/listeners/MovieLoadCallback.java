package app.welmetro.listeners;

import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import adapter.CategoryAdapter;
import interfaces.LoadCallback;
import item.Category;
import lantevik.welmetro.activity.MovieActivity;

/**
 * Mode 0 handles the category list response; any other mode handles one page of streams.
 */
public final class MovieLoadCallback implements LoadCallback {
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
                // The full loading view only replaces the list on the first page; later pages keep
                // showing loaded items.
                if (this.activity.streamList.isEmpty()) {
                    this.activity.loadingView.setVisibility(View.VISIBLE);
                    this.activity.recyclerView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final void onResponse(String success, ArrayList list) {
        switch (mode) {
            case 0 -> {
                // Results arriving after the screen starts finishing are dropped to avoid touching
                // a closing activity.
                if (!activity.isFinishing()) {
                    activity.progressDialog.dismiss();
                    if (success.equals("1") && !list.isEmpty()) {
                        // Clearing first stops a repeated response from duplicating categories.
                        if (!activity.categoryList.isEmpty()) {
                            activity.categoryList.clear();
                        }
                        boolean isPlaylist = activity.pageType.equals("playlist");
                        if (isPlaylist) {
                            // Playlist categories are keyed by name, others by id, so catId takes
                            // the first category's matching field.
                            activity.catId = ((Category) list.get(0)).name;
                        } else {
                            activity.catId = ((Category) list.get(0)).id;
                            // Three fixed entries are prepended to non-playlist lists, which is
                            // why selection below starts at 3, the first loaded category.
                            activity.categoryList.add(new Category("01", activity.getString(2131886323)));
                            activity.categoryList.add(new Category("02", activity.getString(2131886530)));
                            activity.categoryList.add(new Category("03", activity.getString(2131886531)));
                        }
                        activity.categoryList.addAll(list);
                        CategoryAdapter adapter = activity.categoryAdapter = new CategoryAdapter(activity, activity.categoryList, new MovieItemListener(activity, 1));
                        activity.rvCategories.setAdapter(adapter);
                        activity.categoryAdapter.select(activity.pageType.equals("playlist") ? 0 : 3);
                        activity.selectedIndex = activity.pageType.equals("playlist") ? 0 : 3;
                        activity.openMovie();
                        // Search listeners are attached only after categories exist, in mode 7.
                        EditText editText = activity.findViewById(2131362022);
                        editText.setOnEditorActionListener(new SearchEditorActionListener(activity, 7));
                        editText.addTextChangedListener(new SearchTextWatcher(activity, 7));
                    } else {
                        activity.setEmpty();
                    }
                }
            }
            default -> {
                if (!activity.isFinishing()) {
                    activity.loadingView.setVisibility(View.GONE);
                    // Once an empty page marks the list fully loaded, later responses are ignored.
                    if (!Boolean.TRUE.equals(activity.isLoaded)) {
                        if (success.equals("1")) {
                            if (list.isEmpty()) {
                                activity.isLoaded = Boolean.TRUE;
                                activity.setEmpty();
                            } else {
                                // The page advances only on a non-empty page, so a failed request
                                // retries the same page.
                                activity.page++;
                                activity.streamList.addAll(list);
                                activity.updateAdapter();
                            }
                        } else {
                            activity.setEmpty();
                        }
                        // Cleared after every handled response, success or not, so the next page
                        // can be requested.
                        activity.isLoading = Boolean.FALSE;
                    }
                }
            }
        }
    }
}
