/*
 * Groups many small UI and network callbacks into one Runnable. The constructor stores a target
 * object and an integer kind, and run() switches on kind, casts target to the type that branch
 * expects and acts on it. Callers must pair each kind with a matching target, because a mismatch
 * throws ClassCastException inside run(). Most branches do one of three things: reload an
 * activity's list after setting a flag, show a dialog unless the activity is finishing, or restore
 * a settings screen after a save. Branch 3 builds and enqueues an HTTP call for the first queued
 * download.
 */
package app.tasks;

import app.playback.DialogHolder;

import app.dialog.AppDialogs;

import app.dispatch.Dispatcher;

import app.dispatch2.LoaderCallback;

import app.iptv.task.AsyncLoader;

import listeners.RadioDialog;
import app.welmetro.listeners.FragmentHolder;
import app.welmetro.listeners.PlayerStateListener;

import download.DownloadTask;

import app.net.http2.Request;

import runtime.Dispatchers;

import app.net.request.RequestBuilder;

import headers.HeaderMap;

import Q7.NullChecks;

import android.app.Activity;
import android.view.View;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import callback.ImageLoadCallback;

import store.SectionRunner;

import java.net.CookieManager;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.AddPlaylistActivity;
import lantevik.welmetro.activity.DetailsMovieActivity;
import lantevik.welmetro.activity.DownloadService;
import lantevik.welmetro.activity.ExoPlayerActivity;
import lantevik.welmetro.activity.ExoPlayerLiveActivity;
import lantevik.welmetro.activity.FilterActivity;
import lantevik.welmetro.activity.FilterPlaylistActivity;
import lantevik.welmetro.activity.LiveTvActivity;
import lantevik.welmetro.activity.LocalStorageActivity;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.NetworkSpeedActivity;
import lantevik.welmetro.activity.PlaylistActivity;
import lantevik.welmetro.activity.RadioActivity;
import lantevik.welmetro.activity.SeriesActivity;
import lantevik.welmetro.activity.SettingAutomationActivity;
import lantevik.welmetro.activity.SettingFormatActivity;
import lantevik.welmetro.activity.SettingGeneralActivity;
import lantevik.welmetro.activity.SettingMultiScreenActivity;
import lantevik.welmetro.activity.SettingPlayerActivity;
import lantevik.welmetro.activity.SettingTimeFormatActivity;
import lantevik.welmetro.activity.SettingUIActivity;
import lantevik.welmetro.activity.SingleStreamActivity;
import lantevik.welmetro.activity.ui.BlackPantherActivity;
import lantevik.welmetro.activity.ui.GlossyActivity;
import lantevik.welmetro.activity.ui.HalloweenActivity;
import lantevik.welmetro.activity.ui.OneUIActivity;

import app.net.http.HttpClient;
import app.net.http.Url;

import app.net.call.CallExecutor;
import call.CallTask;

/**
 * Any kind outside 0 to 28, negatives included, falls to the default branch, which treats target
 * as a OneUIActivity.
 */
public final class SwitchRunnable implements Runnable {
    /**
     * Picks the branch run() takes and is fixed for the life of the instance, so each runnable
     * always performs the same action.
     */
    public final int kind;

    public SwitchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * The object the chosen branch acts on. Its runtime type must match what that kind's branch
     * casts it to; for kinds 4, 6, 8, 9, 10, 12, 16 and 21 it is a wrapper whose inner field holds
     * the activity.
     */
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0 -> {
                // Wraps the listener in a DialogHolder and hands it to the listener's own runner
                // through runSection.
                ChoiceClickListener choiceClickListener = ((ChoiceClickListener) this.target);
                DialogHolder dialogHolder = new DialogHolder(choiceClickListener, 23);
                ((SectionRunner) choiceClickListener.runner).runSection(dialogHolder);
            }

            case 1 -> {
                String[] permissions = AddPlaylistActivity.permissions;
                // Shows the unauthorized-access message as a toast with duration argument 0 and
                // does nothing else.
                AddPlaylistActivity addPlaylistActivity = (AddPlaylistActivity) this.target;
                Toasty.makeText(addPlaylistActivity, addPlaylistActivity.getString(R.string.unauth_access), 0);
            }

            case 2 -> ((DetailsMovieActivity) this.target).updateDownloadProgress();

            case 3 -> {
                // Resets the stopped flag and gives the service a new HttpClient before building
                // the request. downloadQueue.get(0) throws if the queue is empty, so the queue
                // must hold at least one entry when this kind runs.
                DownloadService downloadService = (DownloadService) this.target;
                downloadService.stopped = false;
                downloadService.httpClient = new HttpClient();
                RequestBuilder actionCallback = new RequestBuilder();
                actionCallback.url(DownloadService.downloadQueue.get(0));
                ((HeaderMap) actionCallback.headers).add("Accept-Encoding", "identity");
                actionCallback.method("GET", null);

                // An empty tag map is replaced with a new LinkedHashMap before the tag is stored.
                if (((LinkedHashMap) actionCallback.tags).isEmpty()) {
                    actionCallback.tags = new LinkedHashMap();
                }

                // The tag string is stored under the key Object.class, so a lookup of the tag by
                // type Object returns it.
                Map map = (LinkedHashMap) actionCallback.tags;
                Object cast = Object.class.cast("c_tag");
                NullChecks.checkNotNull(cast);
                map.put(Object.class, cast);

                HttpClient httpClient = downloadService.httpClient;
                Request request = actionCallback.build();

                CallExecutor callExecutor = new CallExecutor(httpClient, request);
                // The call is kept in the service's call field before it is enqueued, and
                // LoaderCallback with kind 19 receives its result.
                downloadService.call = callExecutor;
                LoaderCallback loaderCallback = new LoaderCallback(downloadService, 19);

                // compareAndSet makes each CallExecutor enqueue at most once. A second attempt on
                // the same executor throws IllegalStateException instead of queuing it twice.
                if (!callExecutor.executed.compareAndSet(false, true)) {
                    throw new IllegalStateException("Already Executed");
                }

                Dispatchers dispatchers = Dispatchers.instance;
                callExecutor.trace = Dispatchers.instance.captureTrace();

                Dispatcher dispatcher = httpClient.dispatcher;
                CallTask callTask = new CallTask(callExecutor, loaderCallback);

                // Both deques are read and changed only while holding the dispatcher's monitor, so
                // adding the task and searching for a same-host call form one step.
                synchronized (dispatcher) {
                    ((ArrayDeque) dispatcher.readyCalls).add(callTask);

                    // Searches by host: running calls are scanned first, then ready calls, and the
                    // first task whose request host equals this one wins. The new task is already
                    // at the tail of readyCalls, so if nothing else matches, the ready scan finds
                    // the task itself.
                    String str4 = ((Url) request.target).host;
                    CallTask callTask2 = null;

                    // Look for a running, then a queued call with the same host to share its counter
                    Iterator it = ((ArrayDeque) dispatcher.runningCalls).iterator();

                    // The outer loop walks runningCalls and returns on the first match. Only when
                    // runningCalls is exhausted does it walk readyCalls, and then it exits whether
                    // or not a match was found.
                    while (true) {
                        if (!it.hasNext()) {
                            Iterator it2 = ((ArrayDeque) dispatcher.readyCalls).iterator();
                            while (true) {
                                if (it2.hasNext()) {
                                    CallTask next2 = (CallTask) it2.next();
                                    if (NullChecks.areEqual(((Url) next2.call.request.target).host, str4)) {
                                        callTask2 = next2;
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                            break;
                        } else {
                            CallTask next = (CallTask) it.next();
                            if (NullChecks.areEqual(((Url) next.call.request.target).host, str4)) {
                                callTask2 = next;
                                break;
                            }
                        }
                    }


                    // Example: a call to host h is running and this new call also targets h, so
                    // the new task takes the running task's hostCallCount object and both share
                    // one per-host counter. With no other call to h, the match is the task itself
                    // and this assignment changes nothing.
                    if (callTask2 != null) {
                        callTask.hostCallCount = callTask2.hostCallCount;
                    }
                }
                // Called only after the synchronized block ends, with the new task already in
                // readyCalls.
                dispatcher.promoteCalls();
            }

            case 4 -> {
                // The activity comes from the listener's host field. If it is finishing, the
                // branch returns before preparePlayback, so playback is not started on a closing
                // screen.
                ExoPlayerActivity exoPlayerActivity = (ExoPlayerActivity) ((PlayerStateListener) this.target).host;

                if (exoPlayerActivity.isFinishing()) {
                    return;
                }
                CookieManager cookieManager = ExoPlayerActivity.cookieManager;
                exoPlayerActivity.preparePlayback();
            }

            case 5 -> {
                CookieManager cookieManager2 = ExoPlayerLiveActivity.cookieManager;
                ((ExoPlayerLiveActivity) this.target).playCurrentChannel();
            }

            case 6 -> {
                // Same as branch 4 but for the live player: it reaches the activity through the
                // listener's host and skips playback if the activity is finishing.
                ExoPlayerLiveActivity exoPlayerLiveActivity = (ExoPlayerLiveActivity) ((PlayerStateListener) this.target).host;
                if (exoPlayerLiveActivity.isFinishing()) {
                    return;
                }
                CookieManager cookieManager4 = ExoPlayerLiveActivity.cookieManager;
                exoPlayerLiveActivity.playCurrentChannel();
            }


            case 7 -> {
                int i2 = FilterActivity.DEFAULT_FLAG;
                FilterActivity filterActivity = (FilterActivity) this.target;
                // Starts an AsyncLoader with mode 1 for the filter screen; the ImageLoadCallback
                // with kind 10 handles its result.
                new AsyncLoader(filterActivity, 1, new ImageLoadCallback(filterActivity, 10)).execute();
            }

            case 8 -> {
                Boolean bool = Boolean.TRUE;
                // Branches 8, 9, 10, 12 and 16 share one pattern: they set a Boolean flag to TRUE
                // on the activity held by a FragmentHolder, then call that activity's load method.
                // The flag is set first, so the load already sees it.
                FragmentHolder fragmentHolder = (FragmentHolder) this.target;
                FilterActivity filterActivity2 = (FilterActivity) fragmentHolder.activity;
                filterActivity2.hasMore = bool;
                filterActivity2.loadData();
            }

            case 9 -> {
                Boolean bool2 = Boolean.TRUE;
                FragmentHolder fragmentHolder2 = (FragmentHolder) this.target;
                FilterPlaylistActivity filterPlaylistActivity = (FilterPlaylistActivity) fragmentHolder2.activity;
                filterPlaylistActivity.isEnabled = bool2;
                filterPlaylistActivity.loadPlaylists();
            }

            case 10 -> {
                Boolean bool2 = Boolean.TRUE;

                FragmentHolder fragmentHolder2 = (FragmentHolder) this.target;
                LiveTvActivity liveTvActivity = (LiveTvActivity) fragmentHolder2.activity;
                liveTvActivity.adapterReady = bool2;
                liveTvActivity.fetchItems();
            }

            case 11 -> {
                int i3 = LocalStorageActivity.UNSET_INDEX;
                // Branches 11, 14, 25, 26, 27, 28 and the default show the ad dialog only if the
                // activity is not finishing. This avoids opening a dialog on a screen that is
                // going away.
                LocalStorageActivity localStorageActivity = (LocalStorageActivity) this.target;
                if (localStorageActivity.isFinishing()) {
                    return;
                }
                AppDialogs.showAdDialog((Activity) localStorageActivity);
            }

            case 12 -> {
                Boolean bool2 = Boolean.TRUE;
                FragmentHolder fragmentHolder2 = (FragmentHolder) this.target;
                MovieActivity movieActivity = (MovieActivity) fragmentHolder2.activity;
                movieActivity.isLoadMore = bool2;
                movieActivity.fetchItems();
            }

            case 13 -> {
                int i3 = NetworkSpeedActivity.defaultIndex;
                // Returns without touching the views if the activity is finishing or there is no
                // connection; with no connection the user gets a no-internet toast. In either case
                // the start view stays on screen.
                NetworkSpeedActivity networkSpeedActivity = (NetworkSpeedActivity) this.target;
                if (networkSpeedActivity.isFinishing()) {
                    return;
                }

                if (!NetworkUtils.isConnected(networkSpeedActivity)) {
                    Toasty.makeText(networkSpeedActivity, networkSpeedActivity.getString(R.string.err_no_internet), 0);
                    return;
                }

                // The start view is hidden while the progress and result views are shown.
                networkSpeedActivity.startView.setVisibility(View.GONE);
                networkSpeedActivity.progressView.setVisibility(View.VISIBLE);
                networkSpeedActivity.resultView.setVisibility(View.VISIBLE);

                // The task downloads from the fixed URL in mode 1, and LoaderCallback with kind 25
                // reports back to the activity. All four fields are set before start(), so the
                // task has everything it needs when it begins.
                DownloadTask downloadTask = new DownloadTask();
                downloadTask.activity = networkSpeedActivity;
                downloadTask.callback = new LoaderCallback(networkSpeedActivity, 25);
                downloadTask.url = "https://speedtest.example/uploads/1Mo.dat";
                downloadTask.mode = 1;
                downloadTask.start();
            }

            case 14 -> {
                int i3 = PlaylistActivity.DEFAULT_FLAG;
                PlaylistActivity playlistActivity = (PlaylistActivity) this.target;
                if (playlistActivity.isFinishing()) {
                    return;
                }
                AppDialogs.showAdDialog((Activity) playlistActivity);
            }

            case 15 -> {
                CookieManager cookieManager3 = RadioActivity.cookieManager;
                // Opens a new RadioDialog bound to the radio activity each time this kind runs.
                RadioActivity radioActivity = (RadioActivity) this.target;
                new RadioDialog(radioActivity).show();
            }

            case 16 -> {
                Boolean bool2 = Boolean.TRUE;
                FragmentHolder fragmentHolder2 = (FragmentHolder) this.target;
                SeriesActivity seriesActivity = (SeriesActivity) fragmentHolder2.activity;
                seriesActivity.refreshFlag = bool2;
                seriesActivity.loadSeries();
            }

            case 17 -> {
                int i3 = SettingAutomationActivity.defaultIndex;
                // Branches 17 to 20 and 22 to 24 share one pattern: they bring back the reset_data
                // view, hide the pb progress bar and show a "Save Data" toast with duration
                // argument 1. This returns the screen to its idle state after a save.
                SettingAutomationActivity settingAutomationActivity = (SettingAutomationActivity) this.target;
                settingAutomationActivity.findViewById(R.id.reset_data).setVisibility(View.VISIBLE);
                settingAutomationActivity.findViewById(R.id.pb).setVisibility(View.GONE);
                Toasty.makeText(settingAutomationActivity, "Save Data", 1);
            }

            case 18 -> {
                int i3 = SettingFormatActivity.defaultIndex;
                SettingFormatActivity settingFormatActivity = (SettingFormatActivity) this.target;
                settingFormatActivity.findViewById(R.id.reset_data).setVisibility(View.VISIBLE);
                settingFormatActivity.findViewById(R.id.pb).setVisibility(View.GONE);
                Toasty.makeText(settingFormatActivity, "Save Data", 1);
            }

            case 19 -> {
                int i3 = SettingGeneralActivity.defaultIndex;
                SettingGeneralActivity settingGeneralActivity = (SettingGeneralActivity) this.target;
                settingGeneralActivity.findViewById(R.id.reset_data).setVisibility(View.VISIBLE);
                settingGeneralActivity.findViewById(R.id.pb).setVisibility(View.GONE);
                Toasty.makeText(settingGeneralActivity, "Save Data", 1);
            }

            case 20 -> {
                int i4 = SettingMultiScreenActivity.defaultIndex;
                SettingMultiScreenActivity settingMultiScreenActivity = (SettingMultiScreenActivity) this.target;
                settingMultiScreenActivity.findViewById(R.id.reset_data).setVisibility(View.VISIBLE);
                settingMultiScreenActivity.findViewById(R.id.pb).setVisibility(View.GONE);
                Toasty.makeText(settingMultiScreenActivity, "Save Data", 1);
            }

            case 21 -> {
                // Here target is a LoaderCallback, and the activity is read from its own target
                // field. The branch restores save_data, hides pb_save, then refreshes the screen
                // icon after the toast so it reflects the changed screen.
                SettingMultiScreenActivity settingMultiScreenActivity2 = (SettingMultiScreenActivity) ((LoaderCallback) this.target).target;
                settingMultiScreenActivity2.findViewById(R.id.save_data).setVisibility(View.VISIBLE);
                settingMultiScreenActivity2.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(settingMultiScreenActivity2, "Changed screen", 1);
                settingMultiScreenActivity2.updateScreenIcon();
            }


            case 22 -> {
                int i4 = SettingPlayerActivity.defaultIndex;
                SettingPlayerActivity settingPlayerActivity = (SettingPlayerActivity) this.target;
                settingPlayerActivity.findViewById(R.id.reset_data).setVisibility(View.VISIBLE);
                settingPlayerActivity.findViewById(R.id.pb).setVisibility(View.GONE);
                Toasty.makeText(settingPlayerActivity, "Save Data", 1);
            }

            case 23 -> {
                int i4 = SettingTimeFormatActivity.defaultIndex;
                SettingTimeFormatActivity settingTimeFormatActivity = (SettingTimeFormatActivity) this.target;
                settingTimeFormatActivity.findViewById(R.id.reset_data).setVisibility(View.VISIBLE);
                settingTimeFormatActivity.findViewById(R.id.pb).setVisibility(View.GONE);
                Toasty.makeText(settingTimeFormatActivity, "Save Data", 1);

            }

            case 24 -> {
                int i4 = SettingUIActivity.defaultIndex;
                SettingUIActivity settingUIActivity = (SettingUIActivity) this.target;
                settingUIActivity.findViewById(R.id.reset_data).setVisibility(View.VISIBLE);
                settingUIActivity.findViewById(R.id.pb).setVisibility(View.GONE);
                Toasty.makeText(settingUIActivity, "Save Data", 1);
            }

            case 25 -> {
                int i5 = SingleStreamActivity.landscapeOrientation;
                SingleStreamActivity singleStreamActivity = (SingleStreamActivity) this.target;
                if (singleStreamActivity.isFinishing()) {
                    return;
                }
                AppDialogs.showAdDialog((Activity) singleStreamActivity);
            }

            case 26 -> {
                int i5 = BlackPantherActivity.initialCount;
                BlackPantherActivity blackPantherActivity = (BlackPantherActivity) this.target;
                if (blackPantherActivity.isFinishing()) {
                    return;
                }
                AppDialogs.showAdDialog((Activity) blackPantherActivity);
            }

            case 27 -> {
                int i5 = GlossyActivity.initialCount;
                GlossyActivity glossyActivity = (GlossyActivity) this.target;
                if (glossyActivity.isFinishing()) {
                    return;
                }
                AppDialogs.showAdDialog((Activity) glossyActivity);
            }

            case 28 -> {
                int i5 = HalloweenActivity.DEFAULT_INDEX;
                HalloweenActivity halloweenActivity = (HalloweenActivity) this.target;
                if (halloweenActivity.isFinishing()) {
                    return;
                }
                AppDialogs.showAdDialog((Activity) halloweenActivity);
            }

            default -> {
                int i5 = OneUIActivity.defaultIndex;
                // Reached for kind 0 and kinds 1 to 28 only if none of the cases above match,
                // which means any other kind value. The target must then be a OneUIActivity.
                OneUIActivity oneUIActivity = (OneUIActivity) this.target;
                if (oneUIActivity.isFinishing()) {
                    return;
                }
                AppDialogs.showAdDialog((Activity) oneUIActivity);
            }
        }
    }
}
