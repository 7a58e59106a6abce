/*
 * Runs one of ten list-loading or cleanup jobs for a specific screen, with mode choosing which
 * one. onPreExecute prepares that screen, usually by showing its progress dialog. doInBackground
 * fills the activity's own public list fields from its store, database, file system or MediaStore.
 * onPostExecute reads those same fields back to build an adapter and set list or empty-state
 * visibility. The task keeps no data of its own, and mode must match the activity's class because
 * every branch casts to a fixed type: 0 catch-up categories, 1 EPG days, 2 catch-up streams, 3
 * live categories, 4 downloads, 5 filter categories, 6 local videos, 7 cache clearing, 8 single
 * streams, and any other value users.
 */
package app.welmetro.listeners;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;

import app.adapter.ChannelAdapter;
import app.adapter.ChannelListAdapter;
import app.adapter.DownloadAdapter;
import app.adapter.MixedAdapter;
import callback.ImageLoadCallback;
import model.CategoryItem;
import model.DownloadItem;
import model.EpgItem;
import model.Genre;
import app.playback.DialogHolder;
import app.storage.CacheUtils;
import app.ui.MultiTypeAdapter;
import app.util.BaseAsyncTask;
import lantevik.welmetro.activity.CatchUpActivity;
import lantevik.welmetro.activity.CatchUpEpgActivity;
import lantevik.welmetro.activity.CatchUpLiveActivity;
import lantevik.welmetro.activity.CategoriesActivity;
import lantevik.welmetro.activity.DownloadActivity;
import lantevik.welmetro.activity.FilterCategoriesActivity;
import lantevik.welmetro.activity.LocalStorageActivity;
import lantevik.welmetro.activity.SettingClearDataActivity;
import lantevik.welmetro.activity.SingleStreamActivity;
import lantevik.welmetro.activity.UsersListActivity;
import lantevik.welmetro.R;

public final class LoadTask extends BaseAsyncTask {
    /**
     * Selects the branch in all three overrides; values 0 to 8 have their own cases in
     * doInBackground and onPostExecute and any other value falls to the users list there, while
     * onPreExecute does nothing for 8 and above.
     */
    public final int mode;
    public final BaseActivity activity;

    public LoadTask(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        // Only modes 0 to 7 show a progress dialog, which is why the mode 8 and default branches
        // of onPostExecute have no dismiss call.
        switch (this.mode) {
            case 0:
                CatchUpActivity catchUpActivity = (CatchUpActivity) this.activity;
                catchUpActivity.progressDialog.show();
                return;
            case 1:
                CatchUpEpgActivity catchUpEpgActivity = (CatchUpEpgActivity) this.activity;
                // Mode 1 alone skips showing the dialog when the activity is already finishing;
                // the other branches show it without that check.
                if (!catchUpEpgActivity.isFinishing()) {
                    catchUpEpgActivity.progressDialog.show();
                }
                return;
            case 2:
                CatchUpLiveActivity catchUpLiveActivity = (CatchUpLiveActivity) this.activity;
                catchUpLiveActivity.progressDialog.show();
                return;
            case 3:
                CategoriesActivity categoriesActivity = (CategoriesActivity) this.activity;
                categoriesActivity.progressDialog.show();
                return;
            case 4:
                DownloadActivity downloadActivity = (DownloadActivity) this.activity;
                // The list is cleared here because doInBackground only appends to downloadList;
                // both views are hidden so neither stale rows nor the empty state show during the
                // scan.
                downloadActivity.downloadList.clear();
                downloadActivity.emptyView.setVisibility(View.GONE);
                downloadActivity.recyclerView.setVisibility(View.GONE);
                downloadActivity.progressDialog.show();
                return;
            case 5:
                FilterCategoriesActivity filterCategoriesActivity = (FilterCategoriesActivity) this.activity;
                filterCategoriesActivity.progressDialog.show();
                return;
            case 6:
                LocalStorageActivity localStorageActivity = (LocalStorageActivity) this.activity;
                localStorageActivity.fileRecycler.setVisibility(View.GONE);
                localStorageActivity.progressDialog.show();
                return;
            case 7:
                SettingClearDataActivity settingClearDataActivity = (SettingClearDataActivity) this.activity;
                settingClearDataActivity.progressDialog.show();
                return;
            default:
                return;
        }
    }

    @Override
    public final String doInBackground() {
        // Stays "0" unless a branch reaches its last statement without throwing; every branch
        // catches its exceptions, so a failure leaves only whatever partial data the lists already
        // hold.
        String out = "0";
        BaseActivity baseActivity = this.activity;

        switch (mode) {
            case 0:
                // In modes 0 to 7 the cast sits outside the try, so a mode that does not match the
                // activity throws ClassCastException out of this method; modes 8 and the default
                // cast inside their try and just return "0".
                CatchUpActivity catchUpActivity = (CatchUpActivity) baseActivity;
                try {
                    // Clearing before the refill keeps a second run of the task from duplicating
                    // categories.
                    if (!catchUpActivity.items.isEmpty()) {
                        catchUpActivity.items.clear();
                    }
                    catchUpActivity.items.addAll(catchUpActivity.iptvStore.getArchiveCategories());

                    if (!catchUpActivity.items.isEmpty()) {
                        // Boolean.TRUE.equals treats a null setting like false; when the setting
                        // is on the whole list is reversed after loading, so store order A, B, C
                        // becomes C, B, A.
                        if (Boolean.TRUE.equals(catchUpActivity.iptvStore.isCategoriesOrderEnabled())) {
                            Collections.reverse(catchUpActivity.items);
                        }
                    }
                    out = "1";
                }catch (Exception ignored) { }
                break;
            case 1:
                CatchUpEpgActivity catchUpEpgActivity = (CatchUpEpgActivity) baseActivity;
                try {
                    // sdf gives the short day label shown in the day strip and sd2f the yyyy-MM-dd
                    // value stored with it; both use the device locale, so the month name in the
                    // label follows it.
                    SimpleDateFormat sdf = new SimpleDateFormat("MMM dd", Locale.getDefault());
                    SimpleDateFormat sd2f = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

                    // Holds labels already emitted, so each label appears once in dateList, in the
                    // order its first programme appears in epgList; three programmes, two on one
                    // day and one on the next, give two CategoryItems.
                    HashSet<String> uniqueDataSet = new HashSet<>();

                    for (int i = 0; i < catchUpEpgActivity.epgList.size(); i++) {
                        EpgItem obj = catchUpEpgActivity.epgList.get(i);
                        // dateFormat belongs to the activity and has to match the text in
                        // EpgItem.start; a parse failure throws, ends the loop and leaves out at
                        // "0" with only the days found before it added.
                        Date date = catchUpEpgActivity.dateFormat.parse(obj.start);
                        if (date != null) {
                            String formattedDate = sdf.format(date);
                            String formattedDate2 = sd2f.format(date);
                            if (!uniqueDataSet.contains(formattedDate)) {
                                uniqueDataSet.add(formattedDate);
                                // dateList is never cleared in this task, so entries from an
                                // earlier run stay in front of new ones.
                                catchUpEpgActivity.dateList.add(new CategoryItem(formattedDate, formattedDate2));
                            }
                        }
                    }
                    out = "1";
                }catch (Exception ignored) { }
                break;
            case 2:
                CatchUpLiveActivity catchUpLiveActivity = (CatchUpLiveActivity) baseActivity;

                try {
                    if (!catchUpLiveActivity.items.isEmpty()) {
                        catchUpLiveActivity.items.clear();
                    }
                    // Same load, then optional reverse, as mode 0, but for the archive streams of
                    // the activity's categoryId.
                    catchUpLiveActivity.items.addAll(catchUpLiveActivity.iptvStore.getArchiveStreamsByCategory(catchUpLiveActivity.categoryId));

                    if (!catchUpLiveActivity.items.isEmpty()) {
                        if (Boolean.TRUE.equals(catchUpLiveActivity.iptvStore.isCategoriesOrderEnabled())) {
                            Collections.reverse(catchUpLiveActivity.items);
                        }
                    }
                    out = "1";
                }catch (Exception ignored) { }
                break;
            case 3:
                CategoriesActivity categoriesActivity = (CategoriesActivity) baseActivity;
                try {
                    // Unlike modes 0 and 2, categories is not cleared first, so each run appends
                    // to what is already there.
                    categoriesActivity.categories.addAll(categoriesActivity.iptvStore.getOrderedCategories("json_live_cat", ""));

                    if (!categoriesActivity.categories.isEmpty()) {
                        if (Boolean.TRUE.equals(categoriesActivity.iptvStore.isCategoriesOrderEnabled())) {
                            Collections.reverse(categoriesActivity.categories);
                        }
                    }
                    out = "1";
                }catch (Exception ignored) { }
                break;
            case 4:
                DownloadActivity downloadActivity = (DownloadActivity) baseActivity;
                try {
                    // Rows come from the download database, but only rows matched to a file
                    // actually present in the temp folder end up in downloadList.
                    ArrayList<DownloadItem> data = downloadActivity.dbHelper.getDownloads();

                    // requireNonNull turns an unavailable external files directory into a
                    // NullPointerException, which the catch below absorbs, leaving the list empty
                    // and out at "0".
                    String downloadPath = Objects.requireNonNull(downloadActivity.getExternalFilesDir("")).getAbsolutePath()
                            + File.separator + "temp";
                    File file = new File(downloadPath);
                    File[] files = file.listFiles();
                    // listFiles returns null when temp is missing or not a directory, which simply
                    // yields an empty list and out "1".
                    if (files != null) {
                        for (File downloadedFile : files) {
                            for (int i = 0; i < data.size(); i++) {
                                String fileName = downloadedFile.getAbsolutePath();
                                // A file matches the first row whose tempName occurs anywhere in
                                // its bare file name, e.g. tempName "abc" matches "abc.mp4" and
                                // "xabc.tmp"; the break stops at that row so each file adds at
                                // most one item, and that item's videoUrl is overwritten with the
                                // file's absolute path.
                                if (new File(fileName).getName().contains(data.get(i).tempName)) {
                                    DownloadItem downloadItem = data.get(i);
                                    downloadItem.videoUrl = downloadedFile.getAbsolutePath();
                                    downloadActivity.downloadList.add(downloadItem);
                                    break;
                                }
                            }
                        }
                    }
                    out = "1";
                }catch (Exception ignored) { }
                break;
            case 5:
                FilterCategoriesActivity filterCategoriesActivity = (FilterCategoriesActivity) baseActivity;
                try {
                    // A switch on a String throws NullPointerException when categoryType is null,
                    // which lands in the catch with out still "0"; any value other than movie or
                    // series loads live categories.
                    switch (filterCategoriesActivity.categoryType) {
                        case "movie":
                            filterCategoriesActivity.categories.addAll(
                                    filterCategoriesActivity.presenter.getOrderedCategories("json_movie_cat", ""));
                            // selectedType receives the stored filter ids for the same content
                            // type, which onPostExecute passes to MixedAdapter together with the
                            // categories.
                            filterCategoriesActivity.selectedType =
                                    filterCategoriesActivity.categoryAdapter.getFilterIds("filter_movie");
                            break;
                        case "series":
                            filterCategoriesActivity.categories.addAll(
                                    filterCategoriesActivity.presenter.getOrderedCategories("json_series_cat", ""));
                            filterCategoriesActivity.selectedType =
                                    filterCategoriesActivity.categoryAdapter.getFilterIds("filter_series");
                            break;
                        default:
                            filterCategoriesActivity.categories.addAll(
                                    filterCategoriesActivity.presenter.getOrderedCategories("json_live_cat", ""));
                            filterCategoriesActivity.selectedType =
                                    filterCategoriesActivity.categoryAdapter.getFilterIds("filter_live");
                            break;
                    }
                    out = "1";
                }catch (Exception ignored) { }
                break;
            case 6:
                LocalStorageActivity localStorageActivity = (LocalStorageActivity) baseActivity;
                try {
                    Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    String[] projection = {
                            MediaStore.Video.Media._ID,
                            MediaStore.Video.Media.TITLE,
                            MediaStore.Video.Media.DATA,
                    };
                    String[] selectionArgs = {"video/mp4", "video/x-msvideo"}; // Filtering for videos of type mp4 and avi
                    // One placeholder per MIME string in selectionArgs, so only those two video
                    // types are returned; the null sort order leaves row order to the provider.
                    String selection = MediaStore.Video.Media.MIME_TYPE + "=? OR " + MediaStore.Video.Media.MIME_TYPE + "=?";
                    Cursor cursor = localStorageActivity.getContentResolver().query(videoUri, projection, selection, selectionArgs, null);
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            // getColumnIndexOrThrow throws IllegalArgumentException when a column
                            // is absent, which ends loading through the outer catch.
                            String videoTitle = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                            String videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                            Genre video = new Genre();
                            // Each video becomes a Genre with only name and path filled in;
                            // itemList is appended to, not cleared.
                            video.name = videoTitle;
                            video.path = videoPath;
                            localStorageActivity.itemList.add(video);
                        }
                        cursor.close();
                    }
                    out = "1";
                } catch (Exception ignored) { }
                break;
            case 7:
                SettingClearDataActivity settingClearDataActivity = (SettingClearDataActivity) baseActivity;
                try {
                    // Each cache directory is emptied and then removed, every step in its own try
                    // so a failure on the internal cache still lets the external one be processed;
                    // File.delete on a directory succeeds only once it is empty.
                    File cacheDir = settingClearDataActivity.getCacheDir();
                    if (cacheDir != null) {
                        try {
                            if (cacheDir.isDirectory()) {
                                CacheUtils.deleteDir(cacheDir);
                            }
                        } catch (Exception ignored) { }
                        try {
                            cacheDir.delete();
                        } catch (Exception ignored) { }
                    }
                    File externalCacheDir = settingClearDataActivity.getExternalCacheDir();
                    if (externalCacheDir != null) {
                        try {
                            if (externalCacheDir.isDirectory()) {
                                CacheUtils.deleteDir(externalCacheDir);
                            }
                        } catch (Exception ignored) { }
                        try {
                            externalCacheDir.delete();
                        } catch (Exception ignored) { }
                    }
                    out = "1";
                }catch (Exception ignored) { }
                break;
            case 8:
                try {
                    SingleStreamActivity singleStreamActivity = (SingleStreamActivity) baseActivity;
                    // items is appended to without clearing, as categories is in mode 3.
                    singleStreamActivity.items.addAll(singleStreamActivity.database.getSingles());
                    out = "1";
                }catch (Exception ignored) { }
                break;
            default:
                try {
                    UsersListActivity usersListActivity = (UsersListActivity) baseActivity;
                    usersListActivity.items.addAll(usersListActivity.database.getUsers());
                    out = "1";
                }catch (Exception ignored) { }
                break;
        }
        return out;
    }

    @Override
    public final void onPostExecute(Object object) {
        // Every branch except 7 checks isFinishing first and skips all view work, including
        // dismissing the progress dialog, once the activity is closing.
        switch (mode) {
            case 0:
                String doInBackgroundObj = (String) object;

                CatchUpActivity catchUpActivity = (CatchUpActivity) this.activity;
                if (!catchUpActivity.isFinishing()) {
                    catchUpActivity.progressDialog.dismiss();
                    if (!catchUpActivity.items.isEmpty()) {
                        // false is passed where mode 3 passes true; the adapter and its
                        // CatchUpCategoryListener use the same items list the background step
                        // filled.
                        ChannelAdapter categoryAdapter = new ChannelAdapter(
                                false,
                                catchUpActivity.items,
                                new CatchUpCategoryListener(catchUpActivity)
                        );
                        // Stored in loader so SearchTextWatcher mode 0 can find the adapter and
                        // filter it as the user types.
                        catchUpActivity.loader = categoryAdapter;
                        catchUpActivity.recyclerView.setAdapter(categoryAdapter);

                        // The search box stays hidden until there is data; its editor listener and
                        // text watcher get code 0, which in SearchTextWatcher casts back to
                        // CatchUpActivity.
                        EditText search = catchUpActivity.findViewById(R.id.et_search);
                        search.setVisibility(View.VISIBLE);
                        search.setOnEditorActionListener(new SearchEditorListener(catchUpActivity, 0));
                        search.addTextChangedListener(new SearchTextWatcher(catchUpActivity, 0));

                        // Both branches end in updateListVisibility, so the activity picks between
                        // list and empty state from its own items.
                        catchUpActivity.updateListVisibility();
                    } else {
                        catchUpActivity.updateListVisibility();
                    }
                }
                break;
            case 1:
                String doInBackgroundObj2 = (String) object;

                CatchUpEpgActivity catchUpEpgActivity = (CatchUpEpgActivity) this.activity;
                if (!catchUpEpgActivity.isFinishing()) {
                    catchUpEpgActivity.progressDialog.dismiss();

                    if (!catchUpEpgActivity.dateList.isEmpty()) {
                        RecyclerView recyclerView = catchUpEpgActivity.findViewById(R.id.recycler_view_day);
                        // The day strip scrolls horizontally, and nested scrolling is off so its
                        // scrolling is not coordinated with a scrolling parent.
                        LinearLayoutManager linearManager = new LinearLayoutManager(catchUpEpgActivity, LinearLayoutManager.HORIZONTAL, false);
                        recyclerView.setLayoutManager(linearManager);
                        recyclerView.setNestedScrollingEnabled(false);
                        // EpgActivityHolder hands the adapter a ProgrammeCallback bound to this
                        // activity.
                        recyclerView.setAdapter(new ChannelListAdapter(catchUpEpgActivity, catchUpEpgActivity.dateList, new EpgActivityHolder(catchUpEpgActivity)));

                        // The first day to show is whatever DialogStyler.getFromEnd(1, dateList)
                        // returns; a Dialog2 task starts for it at once, so programmes load
                        // without a tap.
                        CategoryItem selectedCat = (CategoryItem) DialogStyler.getFromEnd(1, catchUpEpgActivity.dateList);
                        Dialog2 programsDialogDate = new Dialog2(catchUpEpgActivity, selectedCat);
                        programsDialogDate.execute();

                        // On devices isTvBox reports as TV boxes the day strip takes focus, so
                        // remote navigation starts there.
                        if (DeviceUtils.isTvBox(catchUpEpgActivity))
                            recyclerView.requestFocus();
                    } else {
                        catchUpEpgActivity.updateListVisibility(false);
                    }
                }
                break;
            case 2:
                String doInBackgroundObj3 = (String) object;

                CatchUpLiveActivity catchUpLiveActivity = (CatchUpLiveActivity) this.activity;
                if (!catchUpLiveActivity.isFinishing()) {
                    catchUpLiveActivity.progressDialog.dismiss();
                    if (!catchUpLiveActivity.items.isEmpty()) {
                        MultiTypeAdapter searchAdapter = new MultiTypeAdapter(catchUpLiveActivity.items, new SearchPresenter(catchUpLiveActivity));
                        // Kept in loader for SearchTextWatcher mode 1, which installs its
                        // ItemFilter in this adapter's extra field.
                        catchUpLiveActivity.loader = searchAdapter;
                        catchUpLiveActivity.recyclerView.setAdapter(searchAdapter);

                        EditText search = catchUpLiveActivity.findViewById(R.id.et_search);
                        search.setVisibility(View.VISIBLE);
                        search.setOnEditorActionListener(new SearchEditorListener(catchUpLiveActivity, 1));
                        search.addTextChangedListener(new SearchTextWatcher(catchUpLiveActivity, 1));

                        catchUpLiveActivity.updateListVisibility();
                    } else {
                        catchUpLiveActivity.updateListVisibility();
                    }
                }
                break;
            case 3:
                String doInBackgroundObj4 = (String) object;

                CategoriesActivity categoriesActivity = (CategoriesActivity) this.activity;
                if (!categoriesActivity.isFinishing()) {
                    categoriesActivity.progressDialog.dismiss();
                    if (!categoriesActivity.categories.isEmpty()) {
                        ChannelAdapter categoryAdapter = new ChannelAdapter(
                                true,
                                categoriesActivity.categories,
                                new ChoiceCallback(categoriesActivity));
                        // Stored for SearchTextWatcher mode 2; code 2 on both search listeners
                        // refers back to CategoriesActivity.
                        categoriesActivity.categoryAdapter = categoryAdapter;
                        categoriesActivity.categoriesList.setAdapter(categoryAdapter);

                        EditText search = categoriesActivity.findViewById(R.id.et_search);
                        search.setVisibility(View.VISIBLE);
                        search.setOnEditorActionListener(new SearchEditorListener(categoriesActivity, 2));
                        search.addTextChangedListener(new SearchTextWatcher(categoriesActivity, 2));

                        categoriesActivity.updateView();
                    } else {
                        categoriesActivity.updateView();
                    }
                }
                break;
            case 4:
                String doInBackgroundObj5 = (String) object;

                DownloadActivity downloadActivity = (DownloadActivity) this.activity;
                if (!downloadActivity.isFinishing()) {
                    downloadActivity.progressDialog.dismiss();

                    if (!downloadActivity.downloadList.isEmpty()) {
                        // The adapter gets the activity, the matched downloads with their file
                        // paths as videoUrl, and an ImageLoadCallback with code 7.
                        DownloadAdapter adapter = new DownloadAdapter(
                                downloadActivity,
                                downloadActivity.downloadList,
                                new ImageLoadCallback(downloadActivity, 7));
                        downloadActivity.recyclerView.setAdapter(adapter);

                        if (DeviceUtils.isTvBox(downloadActivity))
                            downloadActivity.recyclerView.requestFocus();

                        downloadActivity.updateListVisibility();
                    } else {
                        downloadActivity.updateListVisibility();
                    }
                }
                break;
            case 5:
                String doInBackgroundObj6 = (String) object;

                FilterCategoriesActivity filterCategoriesActivity = (FilterCategoriesActivity) this.activity;
                if (!filterCategoriesActivity.isFinishing()) {
                    filterCategoriesActivity.progressDialog.dismiss();
                    if (!filterCategoriesActivity.categories.isEmpty()) {
                        // MixedAdapter receives the categories, the filter ids read in
                        // doInBackground, and a DialogHolder with code 29.
                        MixedAdapter adapter = new MixedAdapter(
                                filterCategoriesActivity.categories,
                                filterCategoriesActivity.selectedType,
                                new DialogHolder(filterCategoriesActivity, 29));
                        filterCategoriesActivity.recyclerView.setAdapter(adapter);
                        filterCategoriesActivity.updateEmptyState();
                    } else {
                        filterCategoriesActivity.updateEmptyState();
                    }
                }
                break;
            case 6:
                String doInBackgroundObj7 = (String) object;

                LocalStorageActivity localStorageActivity = (LocalStorageActivity) this.activity;
                if (!localStorageActivity.isFinishing()) {
                    localStorageActivity.progressDialog.dismiss();
                    if (!localStorageActivity.itemList.isEmpty()) {
                        MultiTypeAdapter adapter = new MultiTypeAdapter(
                                localStorageActivity.itemList,
                                new LocalStoragePermissionCallback(localStorageActivity)
                        );
                        // Stored in storageAdapter for SearchTextWatcher mode 6, whose ItemFilter
                        // lives in the adapter's host field.
                        localStorageActivity.storageAdapter = adapter;
                        localStorageActivity.fileRecycler.setAdapter(adapter);

                        EditText search = localStorageActivity.findViewById(R.id.et_search);
                        search.setVisibility(View.VISIBLE);
                        search.setOnEditorActionListener(new SearchEditorListener(localStorageActivity, 6));
                        search.addTextChangedListener(new SearchTextWatcher(localStorageActivity, 6));

                        localStorageActivity.setEmpty();
                    } else {
                        localStorageActivity.setEmpty();
                    }
                }
                break;
            case 7:
                String doInBackgroundObj8 = (String) object;

                // Mode 7 has no isFinishing check; it dismisses the dialog, sets the shown size to
                // "0 MB" and rebuilds the clear-data items before the toast.
                SettingClearDataActivity clearDataActivity = (SettingClearDataActivity) activity;
                clearDataActivity.progressDialog.dismiss();
                clearDataActivity.cacheSize = "0 MB";
                clearDataActivity.refreshClearItems();

                Toasty.makeText(clearDataActivity, clearDataActivity.getResources().getString(R.string.cache_clear)+" Success", 1);
                break;
            case 8:
                String doInBackgroundObj9 = (String) object;

                SingleStreamActivity singleStreamActivity = (SingleStreamActivity) this.activity;
                // There is no dialog to dismiss here, because onPreExecute shows none for mode 8.
                if (!singleStreamActivity.isFinishing()) {

                    if (!singleStreamActivity.items.isEmpty()) {
                        MultiTypeAdapter streamAdapter = new MultiTypeAdapter(singleStreamActivity, singleStreamActivity.items, new GenericCallback(singleStreamActivity, 10));
                        singleStreamActivity.recyclerView.setAdapter(streamAdapter);

                        if (DeviceUtils.isTvBox(singleStreamActivity))
                            singleStreamActivity.recyclerView.requestFocus();

                        singleStreamActivity.updateListVisibility();
                    }else {
                        singleStreamActivity.updateListVisibility();
                    }
                }
                break;
            default:
                String doInBackgroundObj10 = (String) object;

                UsersListActivity usersListActivity = (UsersListActivity) this.activity;
                if (!usersListActivity.isFinishing()) {
                    // Only this branch checks items for null before using it.
                    if (usersListActivity.items != null && !usersListActivity.items.isEmpty()) {
                        ChannelListAdapter userListAdapter = new ChannelListAdapter(usersListActivity, usersListActivity.items, new GenericCallback(usersListActivity, 11));
                        usersListActivity.recyclerView.setAdapter(userListAdapter);

                        usersListActivity.updateListVisibility();
                    } else {
                        usersListActivity.updateListVisibility();
                    }
                }
                break;
        }
    }
}
