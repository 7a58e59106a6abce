/*
 * Each instance stores a target, two arguments and a command number; run casts them to the types
 * that command expects and performs one action, ranging from media session dispatch and surface
 * sync to future chaining, event scheduling, database cleanup and dialogs. Command 9 uses the
 * callback, which only the scheduling constructor sets. Any command without its own case falls to
 * the DRM error dispatch. Arguments are not checked when stored, so a wrong type only fails at the
 * cast when run executes.
 */
package app.playback;

import android.content.Intent;
import android.util.Pair;
import android.view.AttachedSurfaceControl;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.window.SurfaceSyncGroup;

import androidx.nemosofts.material.Toasty;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.onesignal.core.activities.PermissionsActivity;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

import lantevik.welmetro.activity.LauncherActivity;
import lantevik.welmetro.activity.OpenVPNActivity;
import lantevik.welmetro.activity.SettingClearDataActivity;
import lantevik.welmetro.R;

// Runnable shared by many call sites; the command selects which action runs on the stored arguments.
public final class TaskRunnable implements Runnable {

    public final int command;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;
    public final callbacks.ScheduleCallback callback;

    /**
     * Fixed to command 9; the scheduler, context and event fill target, firstArg and secondArg in
     * that order, and the callback is told how scheduling ended.
     */
    public TaskRunnable(scheduling.EventScheduler scheduler, events.TransportContext context, callbacks.ScheduleCallback callback, events.TransportEvent event) {
        this.command = 9;
        this.target = scheduler;
        this.firstArg = context;
        this.secondArg = event;
        this.callback = callback;
    }

    /**
     * General form: the callback stays null, and command picks which run branch interprets the
     * three objects.
     */
    public TaskRunnable(Object target, Object firstArg, Object secondArg, int command) {
        this.command = command;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.callback = null;
    }

    @Override
    public final void run() {
        switch (command) {
            case 0: {
                TaskHandler handler = (TaskHandler) this.target;
                MediaSessionImpl player = handler.player;
                ControllerInfo controller = (ControllerInfo) this.firstArg;
                // A notification controller has its key event applied directly; any other
                // controller gets a legacy session task dispatched under its remote user info.
                if (player.isMediaNotificationController(controller)) {
                    player.applyMediaButtonEvent((KeyEvent) this.secondArg, false, false);
                } else {
                    compat.RemoteUserInfo remoteUserInfo = controller.remoteUserInfo;
                    LegacyStub legacyStub = player.legacyStub;
                    legacyStub.dispatchSessionTask(1, new LegacyStubTask(legacyStub, 7), remoteUserInfo, true);
                }
                // Cleared on both paths, so the handler no longer holds this task as pending once
                // it has run.
                handler.pendingTask = null;
                break;
            }
            case 1: {
                MediaSessionImpl player = (MediaSessionImpl) this.target;
                // A released session ignores the request instead of applying it to its player
                // wrapper.
                if (!player.isReleased()) {
                    PlayerWrapper playerWrapper = player.playerWrapper;
                    PlayerRequest request = (PlayerRequest) this.secondArg;
                    helpers.CallbackHelper.applyPlayerRequest(playerWrapper, request);
                }
                break;
            }
            case 2: {
                video.SurfaceSyncHelper syncHelper = (video.SurfaceSyncHelper) this.target;
                AttachedSurfaceControl rootSurfaceControl = ((SurfaceView) this.firstArg).getRootSurfaceControl();
                // Without an attached root surface control nothing happens, and the runnable in
                // secondArg is not run either.
                if (rootSurfaceControl != null) {
                    SurfaceSyncGroup group = surface.SurfaceSyncGroups.create();
                    syncHelper.syncGroup = group;
                    // checkState throws if the root surface cannot join the new group, before the
                    // runnable runs.
                    androidx.media3.common.util.Assertions.checkState(group.add(rootSurfaceControl, new surface.SurfaceRunnable(0)));
                    ((Runnable) this.secondArg).run();
                    graphics.SurfaceControls.applyTransaction(rootSurfaceControl, transactions.TransactionFactory.create());
                }
                break;
            }
            case 3: {
                HostRef hostRef = ((navigation.HostHolder) this.target).host;
                String key = (String) this.firstArg;
                navigation.RequestState requestState = (navigation.RequestState) hostRef.state;
                // The key is recorded on every run, whether or not the request carries a result.
                requestState.pendingKey = key;
                navigation.ResultRequest request = (navigation.ResultRequest) this.secondArg;
                navigation.ResultEntry entry = request.getResult();
                navigation.RequestController controller = requestState.controller;
                // A result is stored under the request's code and the controller is flagged as
                // having pending results; execute runs in both cases.
                if (entry != null) {
                    navigation.ResultRegistry registry = controller.registry;
                    int requestCode = request.getRequestCode();
                    navigation.ResultStore store = registry.store;
                    Integer boxedCode = requestCode;
                    store.entries.put(boxedCode, entry);
                    controller.hasPendingResults = true;
                }
                controller.execute();
                break;
            }
            case 4: {
                Intent intent = (Intent) this.firstArg;
                TaskCompletionSource completionSource = (TaskCompletionSource) this.secondArg;
                messaging.IntentHandler processor = (messaging.IntentHandler) this.target;
                try {
                    processor.handleIntent(intent);
                } finally {
                    completionSource.setResult(null);
                }
                break;
            }
            case 5:
                ((web.BridgeWebView) this.target)
                        .loadUrl("javascript:" + (String) this.firstArg + "(" + collections.CollectionsHelper.joinToString((ArrayList) this.secondArg, ",", null, 62) + ")");
                break;
            case 6: {
                emoji.BackgroundEmojiLoader loader = (emoji.BackgroundEmojiLoader) this.target;
                helpers.CallbackHelper loaderCallback = (helpers.CallbackHelper) this.firstArg;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.secondArg;
                // Any failure here, including the missing font provider, is reported to the
                // callback and the executor is shut down, so no work is left queued on it.
                try {
                    config.EmojiConfig emojiConfig = android.support.v4.media.session.b_2.t(loader.context);
                    if (emojiConfig == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    androidx.emoji2.text.l_2 metadataLoader = (androidx.emoji2.text.l_2) emojiConfig.metadataLoader;
                    synchronized (metadataLoader.t) {
                        metadataLoader.v = executor;
                    }
                    ((androidx.emoji2.text.g_2) emojiConfig.metadataLoader).a(new androidx.emoji2.text.i_2(loaderCallback, executor));
                } catch (Throwable throwable) {
                    loaderCallback.onFailed(throwable);
                    executor.shutdown();
                }
                break;
            }
            case 7: {
                // The permission names and grant results are unpacked from the two arguments and
                // forwarded together with the activity.
                String[] permissions = (String[]) this.firstArg;
                int[] grantResults = (int[]) this.secondArg;
                PermissionsActivity.a((PermissionsActivity) this.target, permissions, grantResults);
                break;
            }
            case 8: {
                Runnable runnable = (Runnable) this.firstArg;
                com.onesignal.core.internal.application.impl.a_2 other = (com.onesignal.core.internal.application.impl.a_2) this.secondArg;
                com.onesignal.core.internal.application.impl.a_2.a((com.onesignal.core.internal.application.impl.a_2) this.target,
                        runnable, other);
                break;
            }
            case 9: {
                events.TransportContext transportContext = (events.TransportContext) this.firstArg;
                String backendName = transportContext.backendName;
                events.TransportEvent event = (events.TransportEvent) this.secondArg;
                scheduling.EventScheduler scheduler = (scheduling.EventScheduler) this.target;
                Logger logger = scheduling.EventScheduler.logger;
                try {
                    backends.TransportBackend backend = scheduler.backendRegistry.get(backendName);
                    // An unknown backend name is logged and the event is dropped; the callback
                    // gets the error.
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        callback.onSchedule(new IllegalArgumentException(message));
                    } else {
                        // The backend may decorate the event before it is stored.
                        events.TransportEvent decoratedEvent = ((transport.DecoratingBackend) backend).decorate(event);
                        synchronization.CriticalSectionGuard guard = scheduler.guard;
                        // Storage happens inside the guard's critical section through a TaskAction
                        // with command 6; only after it returns does the callback get null, which
                        // marks success.
                        TaskAction action = new TaskAction(scheduler, transportContext, decoratedEvent, 6);
                        ((persistence.EventStore) guard).runCriticalSection(action);
                        callback.onSchedule(null);
                    }
                } catch (Exception exception) {
                    // Scheduling failures are logged and handed to the callback; nothing is rethrown.
                    logger.warning("Error scheduling event " + exception.getMessage());
                    callback.onSchedule(exception);
                }
                break;
            }
            case 10: {
                int launcherState = LauncherActivity.launcherState;
                LauncherActivity activity = (LauncherActivity) this.target;
                dialog.AlertBuilder builder = new dialog.AlertBuilder(activity, R.style.AlertDialogTheme);
                String title = (String) this.firstArg;
                builder.setTitle(title);
                String message = (String) this.secondArg;
                dialog.AlertParams params = builder.params;
                params.message = message;
                params.cancelable = false;
                // Only the no-internet title adds a retry button; every dialog gets an exit button
                // and cannot be cancelled.
                if (title.equals(activity.getString(R.string.err_internet_not_connected))) {
                    String negativeText = activity.getString(R.string.retry);
                    app.welmetro.listeners.LauncherDialogClickListener negativeListener = new app.welmetro.listeners.LauncherDialogClickListener(activity, 0);
                    params.negativeText = negativeText;
                    params.negativeListener = negativeListener;
                }
                String positiveText = activity.getString(R.string.exit);
                // Mode 0 is paired with the retry button and mode 1 with the exit button, both on
                // the same activity.
                app.welmetro.listeners.LauncherDialogClickListener positiveListener = new app.welmetro.listeners.LauncherDialogClickListener(activity, 1);
                params.positiveText = positiveText;
                params.positiveListener = positiveListener;
                builder.create().show();
                break;
            }
            case 11: {
                int vpnState = OpenVPNActivity.DEFAULT_FLAG;
                Boolean success = Boolean.TRUE;
                OpenVPNActivity activity = (OpenVPNActivity) this.target;
                // The toast shows the activity's current vpnStatus, which is also passed to
                // startVpn together with the two string arguments.
                Toasty.makeText(activity, success, "Downloaded OVPN Config: " + activity.vpnStatus, 1);
                activity.startVpn(activity.vpnStatus, (String) this.firstArg, (String) this.secondArg);
                break;
            }
            case 12: {
                SettingClearDataActivity activity = (SettingClearDataActivity) this.target;
                app.storage.StreamDatabase streamDatabase = activity.cacheCloser;
                String table = (String) this.firstArg;
                // A null table skips deletion, but the dialog is still dismissed and the success
                // toast still shown.
                if (table != null) {
                    try {
                        // Only rows whose user_id matches the session's current user are deleted;
                        // e.g. table "history" and label "History" delete that user's rows and
                        // then show "History Success".
                        streamDatabase.database.delete(table, "user_id=?",
                                new String[]{String.valueOf(streamDatabase.session.getUserId())});
                    } catch (Exception exception) {
                    }
                }
                activity.progressDialog.dismiss();
                Toasty.makeText(activity, (String) this.secondArg + " Success", 1);
                break;
            }
            case 13: {
                java.util.concurrent.Future input = (java.util.concurrent.Future) this.target;
                futures.SettableResult result = (futures.SettableResult) this.firstArg;
                com.google.common.base.Function transform = (com.google.common.base.Function) this.secondArg;
                Object value;
                try {
                    // getDone requires a finished future and never waits, so an unfinished input
                    // surfaces as a RuntimeException and fails the result.
                    value = com.google.common.util.concurrent.Futures.getDone(input);
                } catch (CancellationException cancellationException) {
                    // Cancellation of the input cancels the result without interrupting.
                    result.cancel(false);
                    break;
                } catch (ExecutionException executionException) {
                    Throwable cause = executionException.getCause();
                    // The wrapped cause is used, and the wrapper only when it has none; e.g. an
                    // input that failed with an IOException fails the result with that
                    // IOException.
                    result.setException(cause != null ? cause : executionException);
                    break;
                } catch (RuntimeException | Error failure) {
                    result.setException(failure);
                    break;
                }
                try {
                    // A throwable from the transform fails the result instead of escaping run.
                    result.set(transform.apply(value));
                } catch (Throwable throwable) {
                    result.setException(throwable);
                }
                break;
            }
            case 14: {
                futures.AbstractResult result = (futures.SettableResult) this.target;
                Runnable runnable = (Runnable) this.firstArg;
                SessionResult sessionResult = (SessionResult) this.secondArg;
                try {
                    // A result that is already cancelled skips both the runnable and the value.
                    if (!(result.value instanceof futures.Cancelled)) {
                        runnable.run();
                        result.setValue(sessionResult);
                    }
                } catch (Throwable throwable) {
                    // If the runnable throws, the value is never set and the result fails with
                    // that throwable.
                    result.setException(throwable);
                }
                break;
            }
            case 15: {
                exoplayer.AnalyticsHolder holder = (exoplayer.AnalyticsHolder) this.target;
                // The builder is frozen once and copied into the tracker's queue.
                collect.ArrayFrozenList queue = ((collect.ListBuilder) this.firstArg).build();
                app.analytics.AnalyticsCollector collector = holder.collector;
                androidx.media3.common.Player mediaPlayer = collector.player;
                tracking.MediaPeriodQueueTracker tracker = collector.queueTracker;
                tracker.queue = collect.FrozenList.copyOf(queue);
                // With an empty queue the playing and reading periods keep their earlier values.
                if (!queue.isEmpty()) {
                    // The queue head becomes the playing period and secondArg the reading period.
                    tracker.playingPeriod = (androidx.media3.exoplayer.source.MediaSource.MediaPeriodId) queue.get(0);
                    tracker.readingPeriod = (androidx.media3.exoplayer.source.MediaSource.MediaPeriodId) this.secondArg;
                }
                // The current period is looked up only when none is set yet, using the new queue
                // and playing period.
                if (tracker.currentPeriod == null) {
                    tracker.currentPeriod = tracking.MediaPeriodQueueTracker.findCurrentPeriod(mediaPlayer, (collect.FrozenList) tracker.queue,
                            tracker.playingPeriod, tracker.period);
                }
                // Runs last, after the queue and periods have been set.
                tracker.updateTimelines(mediaPlayer.getCurrentTimeline());
                break;
            }
            case 16: {
                app.analytics.AnalyticsCollector collector = ((exoplayer.ForwardingListener) this.target).owner.analytics;
                Pair pair = (Pair) this.firstArg;
                // The pair carries the window index and the period id; the exception comes from
                // secondArg.
                collector.onDrmSessionManagerError((Integer) pair.first, (androidx.media3.exoplayer.source.MediaSource.MediaPeriodId) pair.second, (Exception) this.secondArg);
                break;
            }
            default: {
                // Any other command forwards a DRM error to the listener in firstArg, using the
                // dispatcher's window index and period id.
                drm.DrmEventDispatcher dispatcher = (drm.DrmEventDispatcher) this.target;
                int windowIndex = dispatcher.windowIndex;
                Object listener = this.firstArg;
                Exception error = (Exception) this.secondArg;
                ((drm.DrmEventListener) listener).onDrmSessionManagerError(windowIndex, dispatcher.mediaPeriodId, error);
                break;
            }
        }
    }
}
