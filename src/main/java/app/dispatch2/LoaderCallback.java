/*
 * Adapts one object to many callback interfaces: the final int kind picks the behaviour, and the
 * single target field holds whatever that behaviour acts on, cast again in every method. A caller
 * must build the instance with the kind and target type that the methods it will call expect, or
 * the casts throw ClassCastException. Screen callbacks come in pairs: onStart prepares progress
 * views, and onEnd or onEpgLoaded fills them, each skipping work when the activity is finishing.
 * Other members wrap a counter, a time-seeded Random, a scroll view, content info, one
 * download-queue step, a speed sample and an RPC stream start.
 */
package app.dispatch2;

import app.buffer.StreamBuffer;

import app.view.ContentInfoHolder;
import app.view.FlingTarget;
import app.view.ViewController;

import app.rpc.RequestHeaders;

import app.metrics.Counter;

import android.content.ClipData;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.EncrypterUtils;
import androidx.nemosofts.utils.FormatUtils;
import androidx.nemosofts.utils.NetworkUtils;

import app.compat.LegacyViewController;

import app.welmetro.listeners.FilterItemListener;
import app.welmetro.listeners.FilterPlaylistListener;
import app.welmetro.listeners.ProgressReporter;
import app.welmetro.listeners.SearchEditorListener;
import app.welmetro.listeners.SpeedTextUpdater;
import app.welmetro.listeners.SearchTextWatcher;
import app.welmetro.listeners.SearchResultClickListener;
import app.welmetro.listeners.SeriesActivityListener;

import app.adapter.CardGridAdapter;
import app.adapter.CategoryAdapter;
import app.adapter.ListAdapter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

import app.dialog.SectionHost;

import callbacks.SearchCallback;
import events.EpgCallback;
import callback.SearchResultCallbackInterface;

import model.Category;
import model.EpgItem;
import model.UserAccount;

import app.util.AppUtils;

import app.dispatch.EditTextHelper;
import app.dispatch.SignInCallback;

import app.iptv.task.LoginTask;

import app.tasks.SwitchRunnable;

import app.net.http.Response;
import app.net.http.ResponseBody;

import app.io.Streams;

import app.progress.ProgressInputStream;

import app.speedtest.SpeedReport;

import app.trace.Tracer;

import app.encoding.Encoding;

import app.transport.ClientStream;
import app.transport.StreamState;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.DownloadService;
import lantevik.welmetro.activity.EPGTwoActivity;
import lantevik.welmetro.activity.ExoPlayerLiveActivity;
import lantevik.welmetro.activity.FilterActivity;
import lantevik.welmetro.activity.FilterPlaylistActivity;
import lantevik.welmetro.activity.NetworkSpeedActivity;
import lantevik.welmetro.activity.SearchActivity;
import lantevik.welmetro.activity.SeriesActivity;
import lantevik.welmetro.activity.SettingMultiScreenActivity;
import lantevik.welmetro.activity.SignInCodeActivity;

public final class LoaderCallback implements ContentInfoHolder, Counter, FlingTarget, SearchCallback, SearchResultCallbackInterface, EpgCallback, SectionHost {
    /**
     * Set once by a constructor; onStart, onEpgLoaded, onEnd and toString switch on it, so it must
     * match the activity type stored in target.
     */
    public final int kind;

    /**
     * Untyped holder for the wrapped object; each method casts it to the type it needs, and
     * takeInputStream clears it.
     */
    public Object target;

    /**
     * Delegates to target as a ContentInfo, which the ContentInfo constructor stores under kind 1.
     */
    @Override
    public final ClipData getClip() {
        return ((ContentInfo) target).getClip();
    }

    /**
     * Restores the save button, hides the save progress bar and refreshes the screen icon,
     * reversing the view state that selectSection sets before its delayed post.
     */
    @Override
    public final void close() {

        ((SettingMultiScreenActivity) target).findViewById(R.id.save_data).setVisibility(View.VISIBLE);

        ((SettingMultiScreenActivity) target).findViewById(R.id.pb_save).setVisibility(View.GONE);
        ((SettingMultiScreenActivity) target).updateScreenIcon();
    }

    /**
     * Atomic add of one on the AtomicLong that the kind 4 constructor creates, so concurrent
     * callers never lose a count.
     */
    @Override
    public final void increment() {
        ((AtomicLong) target).getAndAdd(1);
    }

    @Override
    public final boolean startFling(float f) {
        // A zero velocity starts nothing and reports false, leaving any scroll in progress
        // untouched.
        if (f == 0) return false;
        // Any running fling is halted first, so the new velocity is not added to an old animation.
        stopFling();
        ((NestedScrollView) target).fling((int) f);
        // The float velocity is truncated to an int, so 1234.7f flings at 1234 and values between
        // -1 and 1 other than zero fling at 0.
        return true;
    }

    @Override
    public final ContentInfo getWrapped() {
        return (ContentInfo) target;
    }

    @Override
    public final int getSource() {
        return ((ContentInfo) target).getSource();
    }

    @Override
    public final int getFlags() {
        return ((ContentInfo) target).getFlags();
    }

    /**
     * Kind 20 drives the EPG screen and any other kind drives the live player; both do nothing
     * once their activity is finishing.
     */
    @Override
    public final void onEpgLoaded(ArrayList arrayList) {
        switch (kind) {
            case 20:
                if (!((EPGTwoActivity) target).isFinishing()) {
                    ((EPGTwoActivity) target).progressBar.setVisibility(View.GONE);
                    // An empty result is passed on as null, so showEpg receives either a non-empty
                    // list or null.
                    if (!arrayList.isEmpty()) {
                        EPGTwoActivity.showEpg((EPGTwoActivity) target, arrayList);
                    } else {
                        EPGTwoActivity.showEpg((EPGTwoActivity) target, null);
                    }
                }
                break;

            default:
                // The live player only ever shows the first entry; an empty list leaves the EPG
                // layout hidden as onStart kind 21 left it.
                if (!((ExoPlayerLiveActivity) target).isFinishing() && !arrayList.isEmpty()) {
                    ((ExoPlayerLiveActivity) target).clockView.setText(EncrypterUtils.decodeBase64(((EpgItem) arrayList.get(0)).title));
                    ((ExoPlayerLiveActivity) target).dateView.setText(FormatUtils.getTimestamp(((EpgItem) arrayList.get(0)).start, ((ExoPlayerLiveActivity) target).prefs.is12Hour()) + " - " + FormatUtils.getTimestamp(((EpgItem) arrayList.get(0)).end, ((ExoPlayerLiveActivity) target).prefs.is12Hour()));
                    ((ExoPlayerLiveActivity) target).epgLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * The platform's scaled vertical scroll factor is negated, so the value has the opposite sign
     * to the platform value.
     */
    @Override
    public final float getScrollFactor() {
        return -android.view.ViewConfiguration.get(((NestedScrollView) target).getContext()).getScaledVerticalScrollFactor();
    }

    /**
     * A zero smooth scroll replaces the running fling animation, which stops it in place.
     */
    @Override
    public final void stopFling() {
        ((NestedScrollView) target).smoothScrollBy(0, 0);
    }

    /**
     * Hands the stream over exactly once: target is cleared, so a second call returns null and
     * this object keeps no reference to the stream.
     */
    public final InputStream takeInputStream() {
        InputStream inputStream = (InputStream) target;
        target = null;
        return inputStream;
    }

    /**
     * Saves the body for the download at the head of DownloadService's parallel lists, then
     * removes that head and either ends the service or starts a thread for the next entry.
     */
    public final void onDownloadResponse(Response response) {
        DownloadService threadInputStream = (DownloadService) target;
        DownloadService downloadService = DownloadService.instance;
        // Dereferencing target here throws NullPointerException early if no service was stored.
        threadInputStream.getClass();
        ResponseBody body = response.body;
        // The reporter starts with zero time and position, so its first progress update is
        // measured from the start of this body.
        ProgressReporter countingSource = new ProgressReporter();
        countingSource.target = threadInputStream;
        countingSource.lastUpdateMs = 0L;
        countingSource.lastPosition = 0L;
        // A missing body throws before anything is written or dequeued, so the queue keeps its
        // head entry.
        if (body == null) throw new IllegalArgumentException("responseBody == null");
            try {
                // The body stream is wrapped so each read reports progress against contentLength
                // before the bytes reach the writer.
                StreamBuffer source = Streams.buffer(Streams.source(new ProgressInputStream(body.source().inputStream(), countingSource, body.contentLength())));
                // Index 0 of the path, name and item lists all describe the same download; the
                // target file is path plus "/" plus name.
                threadInputStream.downloadWriter.write(DownloadService.filePathList.get(0) + "/" + DownloadService.fileNameList.get(0), source, DownloadService.itemList.get(0));
            } catch (Exception e) {
                // A failed save is only logged, and the entry is still removed below, so the queue
                // moves on instead of retrying.
                Log.e("LoaderCallback", "Failed to save download", e);
            }
            // All five lists are removed at index 0 together to keep them aligned; for example,
            // with three queued ids two remain and a new thread handles the next one.
            if (!DownloadService.idList.isEmpty()) {
                DownloadService.itemList.remove(0);
                DownloadService.fileNameList.remove(0);
                DownloadService.urlList.remove(0);
                DownloadService.filePathList.remove(0);
                DownloadService.idList.remove(0);
                // A stop request or an emptied queue sends message 2 with "0" to the service
                // handler and marks it finished instead of starting another thread.
                if (threadInputStream.stopped || DownloadService.idList.isEmpty()) {
                    Message m = threadInputStream.handler.obtainMessage();
                    m.what = 2;
                    m.obj = "0";
                    threadInputStream.handler.sendMessage(m);
                    threadInputStream.isFinished = true;
                } else {
                    threadInputStream.thread = new Thread(new SwitchRunnable(threadInputStream, 3));
                    threadInputStream.thread.start();
                }
            }
    }

    /**
     * Saves the chosen index under "screen_data" with apply, which writes asynchronously, then
     * shows a progress bar in place of the save button.
     */
    @Override
    public final void selectSection(int i) {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) ((SettingMultiScreenActivity) target).prefs.editor;
        editor.putInt("screen_data", i);
        editor.apply();

        ((SettingMultiScreenActivity) target).findViewById(R.id.save_data).setVisibility(View.GONE);
        ((SettingMultiScreenActivity) target).findViewById(R.id.pb_save).setVisibility(View.VISIBLE);

        // The no-argument Handler uses the calling thread's Looper, so this must run on a thread
        // that has one; the runnable fires after 500 ms.
        new Handler().postDelayed(new SwitchRunnable(this, 21), 500);

    }

    public final void onSpeedReport(SpeedReport transfer) {
        // The upload and download rates are averaged; for example, 4,000,000 and 6,000,000 give
        // 5,000,000, which becomes 5.0 before roundSpeed.
        final double mbsps = (transfer.uploadRate + transfer.downloadRate) / 2;
        
        ((NetworkSpeedActivity) target).currentSpeed = NetworkSpeedActivity.roundSpeed((float) (mbsps / 1E06));
        
        ((NetworkSpeedActivity) target).runOnUiThread(new SpeedTextUpdater(this, mbsps, 1));
        ((NetworkSpeedActivity) target).lastSpeed = ((NetworkSpeedActivity) target).currentSpeed;
    }

    @Override
    public final void onStart() {
        switch (kind) {
            case 20:
                ((EPGTwoActivity) target).progressBar.setVisibility(View.VISIBLE);
                break;

            case 21:
                ((ExoPlayerLiveActivity) target).epgLayout.setVisibility(View.GONE);
                ((ExoPlayerLiveActivity) target).clockView.setText("");
                ((ExoPlayerLiveActivity) target).dateView.setText("");
                break;

            case 22:
                // The spinner replaces the list only while no items are loaded, so fetching a
                // later page keeps the current list visible.
                if (((FilterActivity) target).selectedItems.isEmpty()) {
                    ((FilterActivity) target).progressBar.setVisibility(View.VISIBLE);
                    ((FilterActivity) target).filterContainer.setVisibility(View.GONE);
                }
                break;

            case 23:
                if (((FilterPlaylistActivity) target).filteredItems.isEmpty()) {
                    ((FilterPlaylistActivity) target).progressBar.setVisibility(View.VISIBLE);
                    ((FilterPlaylistActivity) target).container.setVisibility(View.GONE);
                }
                break;

            case 27:
                ((SeriesActivity) target).loadingDialog.show();
                break;

            default:
                ((SignInCodeActivity) target).progressDialog.show();
                break;

            case 26:
                ((SearchActivity) target).progressBar.setVisibility(View.VISIBLE);
                ((SearchActivity) target).emptyContainer.setVisibility(View.GONE);
                ((SearchActivity) target).rv.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 1:
                return "ContentInfoCompat{" + target + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Divides a standard normal sample by 3 and retries whenever the result falls outside the open
     * range -1 to 1, which happens for roughly 0.3% of samples, so the result is always strictly
     * inside that range.
     */
    public double nextGaussianInRange() {
        double next = ((Random) target).nextGaussian() / 3;
        if (next > -1 && next < 1) {
            return next;
        } else {
            return nextGaussianInRange();
        }
    }

    /**
     * Returns a value from min to max inclusive; for min 5 and max 10 the span is 6 values, and
     * either path yields 0 to 5 before min is added back.
     */
    public int nextRandomInRange(int min, int max, boolean useGaussian) {
        int ret = max - min;
        if (useGaussian) {
            //using gaussian distribution
            ret = (int) (Math.abs(nextGaussianInRange()) * (ret + 1));
        } else {
            //using random distribution
            ret = ((Random) target).nextInt(ret + 1);
        }
        return ret + min;
    }

    /**
     * Builds the request path from the method's full name and starts the stream under the state
     * lock, inside a traced section that is ended on both normal and exceptional exit.
     */
    public void sendRequest(RequestHeaders message, byte[] payload)
    {
        Tracer.begin();
        try {
            String pathAndQuery = "/" + ((ClientStream) target).method.fullName;

            // With a payload the call switches to GET and carries the encoded bytes in the query
            // string; a method named X gives "/X?" followed by the encoding.
            if (payload != null) {
                ((ClientStream) target).useGet = true;
                pathAndQuery = pathAndQuery + "?" + Encoding.standard.encode(payload);
            }

            // StreamState.start runs while holding the state's lock, so it cannot interleave with
            // other code that synchronises on the same lock.
            synchronized (((ClientStream) target).state.lock) {
                StreamState.start(((ClientStream) target).state, message, pathAndQuery);
            }
        } catch (Throwable e) {
            // ends the traced section before rethrowing
            try {
                Tracer.scope.getClass();
            } catch (Throwable suppressed) {
                // A failure while ending the trace is attached to the original exception, so the
                // caller still sees the first error.
                e.addSuppressed(suppressed);
            }
            throw e;
        }
        Tracer.scope.getClass();
    }

    /**
     * Kind 4 gets an AtomicLong for increment, kind 10 gets no target, and every other kind gets a
     * Random seeded with the current time for the random-range methods.
     */
    public LoaderCallback(int kind) {
        this.kind = kind;

        switch (kind) {
            case 4:
                target = new AtomicLong();
                break;
            case 10:
                target = null;
                break;
            default:
                target = new Random(System.currentTimeMillis());
                break;
        }
    }

    /**
     * Sets only the kind; target stays null and the boolean is ignored.
     */
    public LoaderCallback(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * The general form: the kind decides which casts the callbacks apply to obj.
     */
    public LoaderCallback(Object obj, int kind) {
        this.kind = kind;
        target = obj;
    }

    /**
     * Wraps an existing ContentInfo object
     * @param contentInfo The existing ContentInfo object to wrap
     */
    public LoaderCallback(ContentInfo contentInfo) {
        kind = 1;
        // A null argument throws NullPointerException here, so kind 1 instances always wrap a
        // ContentInfo.
        Objects.requireNonNull(contentInfo);
        target = contentInfo;
    }

    public LoaderCallback(View view) {
        kind = 2;
        // API 30 and above use ViewController, with view also assigned directly; older releases
        // use LegacyViewController. Both get the same view and the constant 23.
        if (Build.VERSION.SDK_INT >= 30) {
            ViewController nestedScrollingParent3DrawImpl21 = new ViewController(view, 23);
            nestedScrollingParent3DrawImpl21.view = view;
            target = nestedScrollingParent3DrawImpl21;
        } else {
            target = new LegacyViewController(view, 23);
        }
    }

    /**
     * Kind 13 holds a helper built around the given EditText instead of the field itself.
     */
    public LoaderCallback(EditText layoutNameEditText) {
        kind = 13;
        target = new EditTextHelper(layoutNameEditText);
    }

    @Override
    public void onEnd(String str, ArrayList paramObject) {
        // is API call success
        switch (kind) {
            case 27:
                SeriesActivity seriesActivity = ((SeriesActivity) target);
                if (!seriesActivity.isFinishing()) {
                    seriesActivity.loadingDialog.dismiss();
                    // The status string "1" marks a successful call; any other value takes the
                    // failure branch.
                    if (str.equals("1")) {
                        if (!paramObject.isEmpty()) {
                            // The list is rebuilt on every successful load, so repeated calls do
                            // not duplicate the three fixed entries.
                            if (!seriesActivity.categories.isEmpty()) {
                                seriesActivity.categories.clear();
                            }
                            // Three fixed entries with ids "01", "02" and "03" fill positions 0 to
                            // 2 ahead of the loaded categories.
                            seriesActivity.categories.add(new Category("01", seriesActivity.getString(R.string.favorite_series_list)));
                            seriesActivity.categories.add(new Category("02", seriesActivity.getString(R.string.recently_watched_seies)));
                            seriesActivity.categories.add(new Category("03", seriesActivity.getString(R.string.all_categories_VOD)));
                            seriesActivity.categories.addAll(paramObject);

                            seriesActivity.categoryId = ((Category) paramObject.get(0)).id;
                            seriesActivity.categoryAdapter = new CategoryAdapter(seriesActivity, seriesActivity.categories, new SeriesActivityListener(seriesActivity, 5));
                            seriesActivity.seriesList.setAdapter(seriesActivity.categoryAdapter);

                            // Position 3 is the first loaded category, matching the categoryId
                            // taken from the first result above.
                            seriesActivity.categoryAdapter.setSelectedPosition(3);
                            seriesActivity.selectedIndex = 3;
                            seriesActivity.ensureCategoryLoaded();
                            EditText mSearch = seriesActivity.findViewById(R.id.searchEt);
                            // The search listeners are attached only after categories arrive, so
                            // searching is unavailable on an empty or failed load.
                            mSearch.setOnEditorActionListener(new SearchEditorListener(seriesActivity, 9));
                            mSearch.addTextChangedListener(new SearchTextWatcher(seriesActivity,8));

                        } else {
                            seriesActivity.updateEmptyState();
                        }
                    } else {
                        seriesActivity.updateEmptyState();
                    }
                }

                break;

            default:
                // Any kind without its own case is treated as the sign-in-code screen, matching
                // the default in onStart.
                SignInCodeActivity activateSignInCodeActivity = ((SignInCodeActivity) target);
                if (!activateSignInCodeActivity.isFinishing()) {
                    activateSignInCodeActivity.progressDialog.dismiss();
                    if (str.equals("1")) {
                        if (paramObject.isEmpty()) {
                            Toasty.makeText(activateSignInCodeActivity, activateSignInCodeActivity.getString(R.string.empty_device_access), Toast.LENGTH_SHORT);
                        } else {
                            // Only the first account returned is used for sign-in.
                            UserAccount obj = (UserAccount) paramObject.get(0);
                            if (NetworkUtils.isConnected(activateSignInCodeActivity)) {
                                // Login runs only when the network is connected, with a form built
                                // from that account's user name and password.
                                new LoginTask(new SignInCallback(activateSignInCodeActivity, obj, false), obj.userUrl, AppUtils.buildLoginForm(obj.userName, obj.userPass)).execute();
                            } else {
                                Toast.makeText(activateSignInCodeActivity, activateSignInCodeActivity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toasty.makeText(activateSignInCodeActivity, activateSignInCodeActivity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT);
                    }
                }
                break;

            case 26:
                SearchActivity searchActivity = ((SearchActivity) target);
                if (!searchActivity.isFinishing()) {
                    searchActivity.progressBar.setVisibility(View.GONE);
                    if (str.equals("1")) {
                        // An empty success and a failure both call setLoading(TRUE) and show the
                        // same empty-category message.
                        if (paramObject.isEmpty()) {
                            searchActivity.setLoading(Boolean.TRUE);
                            Toasty.makeText(searchActivity, searchActivity.getString(R.string.empty_category), Toast.LENGTH_SHORT);
                        } else {
                            // The click listener gets the same result list as the adapter, so
                            // clicked positions refer to these results.
                            CardGridAdapter searchAdapter = new CardGridAdapter(searchActivity, paramObject, (app.adapter.ItemCallback) new SearchResultClickListener(searchActivity, paramObject, 2));
                            searchActivity.rv.setAdapter(searchAdapter);
                            searchActivity.setLoading(Boolean.FALSE);
                        }
                    } else {
                        Toasty.makeText(searchActivity, searchActivity.getString(R.string.empty_category), Toast.LENGTH_SHORT);
                        searchActivity.setLoading(Boolean.TRUE);
                    }
                }
                break;

            case 22:
                FilterActivity filterActivity = (FilterActivity) target;
                if (!filterActivity.isFinishing()) {
                    // Results are handled only while hasFilter is FALSE; a null hasFilter also
                    // skips them, because Boolean.FALSE.equals(null) is false.
                    if (Boolean.FALSE.equals(filterActivity.hasFilter)) {
                        filterActivity.progressBar.setVisibility(View.GONE);

                        if (str.equals("1")) {
                            if (paramObject.isEmpty()) {
                                // An empty page sets hasFilter to TRUE, so any later response is
                                // ignored.
                                filterActivity.hasFilter = Boolean.TRUE;
                                filterActivity.updateEmptyView();
                            } else {
                                filterActivity.selectedItems.addAll(paramObject);
                                filterActivity.page++;
                                // The adapter is created on the first page. Later pages only
                                // notify the adapter of the range of new positions.
                                if (Boolean.FALSE.equals(filterActivity.hasMore)) {
                                    filterActivity.filterAdapter = new ListAdapter(filterActivity, filterActivity.selectedItems, new FilterItemListener(filterActivity,
                                            1));
                                    filterActivity.gridRecyclerView.setAdapter(filterActivity.filterAdapter);
                                    filterActivity.updateEmptyView();
                                } else {
                                    // New rows start at the old size; for example, 20 loaded items
                                    // plus 10 new give size 30 and an insert of 10 at position 20.
                                    filterActivity.filterAdapter.notifyItemRangeInserted(filterActivity.selectedItems.size() - paramObject.size(), paramObject.size());
                                }
                            }
                        } else {
                            filterActivity.updateEmptyView();
                        }
                        // Clearing the loading flag lets another page be requested; it is skipped
                        // when the response is ignored above.
                        filterActivity.loading = Boolean.FALSE;
                    }
                }
                break;

            case 23:
                FilterPlaylistActivity filterPlaylistActivity = (FilterPlaylistActivity) target;
                if (!filterPlaylistActivity.isFinishing()) {
                    // Mirrors kind 22 with this activity's fields: selected gates handling and
                    // becomes TRUE on an empty page.
                    if (Boolean.FALSE.equals(filterPlaylistActivity.selected)) {
                        filterPlaylistActivity.progressBar.setVisibility(View.GONE);

                        if (str.equals("1")) {
                            if (paramObject.isEmpty()) {
                                filterPlaylistActivity.selected = Boolean.TRUE;
                                filterPlaylistActivity.updateEmptyState();
                            } else {
                                filterPlaylistActivity.filteredItems.addAll(paramObject);
                                filterPlaylistActivity.pageIndex++;
                                // isEnabled decides between creating the adapter and notifying it
                                // of appended rows, as hasMore does for kind 22.
                                if (Boolean.FALSE.equals(filterPlaylistActivity.isEnabled)) {
                                    filterPlaylistActivity.loader = new ListAdapter(filterPlaylistActivity, filterPlaylistActivity.filteredItems, new FilterPlaylistListener(filterPlaylistActivity, 4));
                                    filterPlaylistActivity.gridList.setAdapter(filterPlaylistActivity.loader);
                                    filterPlaylistActivity.updateEmptyState();
                                } else {
                                    // The insert position is the size before this page was
                                    // appended, so only the new rows are announced.
                                    filterPlaylistActivity.loader.notifyItemRangeInserted(filterPlaylistActivity.filteredItems.size() - paramObject.size(), paramObject.size());
                                }
                            }
                        } else {
                            filterPlaylistActivity.updateEmptyState();
                        }
                        // isVisible is reset after every handled response, whatever its status.
                        filterPlaylistActivity.isVisible = Boolean.FALSE;
                    }
                }
                break;

        }
    }
}
