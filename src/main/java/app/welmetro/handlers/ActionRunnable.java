/*
 * Runs one of many small deferred actions chosen by kind, casting the shared target to the type
 * that branch expects, so the pair given to the constructor must match or run throws
 * ClassCastException. Kinds 0 to 2 call AppDialogs.showAdDialog on an activity that is not
 * finishing. Kind 7 checks the constraints of a ConstraintTrackingWorker through
 * runConstraintTrackingWork. The other kinds change player, view or holder state in place. Each
 * branch returns after its own work, and any kind above 14 falls to the default branch.
 */
package app.welmetro.handlers;

import android.content.Context;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.WorkConstraintsTrackerImpl;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Locale;

import app.dialog.AppDialogs;
import kotlin.collections.CollectionsKt;
import lantevik.welmetro.activity.ui.RamadanActivity;
import lantevik.welmetro.activity.ui.SportsActivity;
import lantevik.welmetro.activity.ui.VUIActivity;
import lantevik.welmetro.utils.player.CustomPlayerView;

public final class ActionRunnable implements Runnable {

    /**
     * Selects the branch in run; 0 to 14 have their own cases and any other value reaches the
     * default branch.
     */
    public final int kind;
    /**
     * Object handed to the chosen branch; its runtime type must be the one that branch casts to.
     */
    public final Object target;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Starts the delegate worker once its constraints are met, otherwise fails or asks for a retry.
    private final void runConstraintTrackingWork() {
        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) target;
        // If the outer future is already cancelled, no delegate is created and no result is set.
        if (!worker.future.isCancelled()) {
            String className = worker.getInputData().getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
            Logger logger = Logger.get();
            // A null or empty class name skips to the error log and Failure at the end of the
            // method.
            if (className != null && className.length() != 0) {
                // The factory result is stored in worker.delegate before the null test, so the
                // later startWork call reads it from the worker; a null result ends with Failure.
                if ((worker.delegate = worker.getWorkerFactory().createWorkerWithDefaultFallback(worker.getApplicationContext(), className, worker.workerParameters)) == null) {
                    logger.debug(t2.a_2.a, "No worker to delegate to.");
                    worker.future.set(new ListenableWorker.Result.Failure());
                    return;
                }
                WorkManagerImpl workManagerImpl = WorkManagerImpl.getInstance(worker.getApplicationContext());
                WorkSpecDao workSpecDao = workManagerImpl.getWorkDatabase().workSpecDao();
                // The spec is looked up by the worker's own id; if the database has no row for it,
                // the work fails instead of retrying.
                WorkSpec workSpec = workSpecDao.getWorkSpec(worker.getId().toString());
                if (workSpec == null) {
                    worker.future.set(new ListenableWorker.Result.Failure());
                    return;
                }
                Trackers trackers = workManagerImpl.getTrackers();
                // The tracker is given only this one spec, so areAllConstraintsMet below answers
                // for this worker alone.
                WorkConstraintsTrackerImpl constraintsTracker = new WorkConstraintsTrackerImpl(trackers, worker);
                constraintsTracker.replace(CollectionsKt.listOf(workSpec));
                if (constraintsTracker.areAllConstraintsMet(worker.getId().toString())) {
                    logger.debug(t2.a_2.a, "Constraints met for delegate ".concat(className));
                    try {
                        // startWork may throw at once, which the catch handles; otherwise h2.e_2
                        // is attached to the returned future on the worker's background executor,
                        // and this method returns without setting a result itself.
                        ListenableFuture<ListenableWorker.Result> innerFuture = worker.delegate.startWork();
                        innerFuture.addListener(new h2.e_2(12, worker, innerFuture), worker.getBackgroundExecutor());
                        return;
                    } catch (Throwable e) {
                        String tag = t2.a_2.a;
                        logger.debug(tag, K1.a_2.f("Delegated worker ", className, " threw exception in startWork."), e);
                        // The flag is read while holding worker.lock; when it is set the exception
                        // leads to Retry, otherwise to Failure.
                        synchronized (worker.lock) {
                            if (worker.areConstraintsUnmet) {
                                logger.debug(tag, "Constraints were unmet, Retrying.");
                                worker.future.set(new ListenableWorker.Result.Retry());
                            } else {
                                worker.future.set(new ListenableWorker.Result.Failure());
                            }
                            return;
                        }
                    }
                }
                // Reached when the constraints are not met or after the met check fails; Retry
                // asks WorkManager to run the work again later.
                logger.debug(t2.a_2.a, "Constraints not met for delegate " + className + ". Requesting retry.");
                worker.future.set(new ListenableWorker.Result.Retry());
                return;
            }
            logger.error(t2.a_2.a, "No worker to delegate to.");
            worker.future.set(new ListenableWorker.Result.Failure());
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kinds 0, 1 and 2 differ only in the activity type; an activity that is finishing
            // gets no dialog.
            case 0: {
                RamadanActivity activity = (RamadanActivity) target;
                if (!activity.isFinishing()) {
                    AppDialogs.showAdDialog(activity);
                }
                return;
            }
            case 1: {
                SportsActivity activity = (SportsActivity) target;
                if (!activity.isFinishing()) {
                    AppDialogs.showAdDialog(activity);
                }
                return;
            }
            case 2: {
                VUIActivity activity = (VUIActivity) target;
                if (!activity.isFinishing()) {
                    AppDialogs.showAdDialog(activity);
                }
                return;
            }
            case 3: {
                o0.r holder = (o0.r) target;
                // The value from holder.a.get() can be null, and then nothing in this branch
                // changes.
                O0.e_2 listener = (O0.e_2) holder.a.get();
                if (listener != null) {
                    int networkType = holder.c.b();
                    O0.f_2 bandwidthMeter = listener.a;
                    // Every read and write below happens while holding the lock of listener.a, so
                    // the update is one step against other code that locks the same object.
                    synchronized (bandwidthMeter) {
                        int previousType = bandwidthMeter.n;
                        // The new type is taken only if n was 0 or e is set, and then only when it
                        // differs from n or o is still null; for example, with n = 2 and e false
                        // nothing changes.
                        if ((previousType == 0 || bandwidthMeter.e)
                                && (previousType != networkType || bandwidthMeter.o == null)) {
                            bandwidthMeter.n = networkType;
                            // For types 0, 1 and 8 only n is stored; the remaining steps run for
                            // every other type.
                            if (networkType != 1
                                    && networkType != 0
                                    && networkType != 8) {
                                if (bandwidthMeter.o == null) {
                                    Context context = bandwidthMeter.a;
                                    String countryCode;
                                    TelephonyManager telephonyManager;
                                    String networkCountryIso;
                                    // The country comes from the telephony network country when a
                                    // context and a non-empty value exist, otherwise from the
                                    // default locale. Either string passes through S4.l_2.H and is
                                    // cached in o, so later changes skip this lookup.
                                    if (context != null
                                            && (telephonyManager = (TelephonyManager) context.getSystemService("phone"))
                                            != null
                                            && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                        countryCode = S4.l_2.H(networkCountryIso);
                                    } else {
                                        countryCode = S4.l_2.H(Locale.getDefault().getCountry());
                                    }
                                    bandwidthMeter.o = countryCode;
                                }
                                // l is recomputed from the new type before b is called, so b
                                // receives the new value.
                                bandwidthMeter.l = bandwidthMeter.a(networkType);
                                long nowMs = SystemClock.elapsedRealtime();
                                // The milliseconds elapsed since h are passed only when g is above
                                // 0, else 0; for example, h = 5000, now = 7500 and g = 3 gives
                                // 2500.
                                bandwidthMeter.b(
                                        bandwidthMeter.g > 0
                                                ? (int) (nowMs - bandwidthMeter.h)
                                                : 0,
                                        bandwidthMeter.i,
                                        bandwidthMeter.l);
                                // After b, h moves to now, i, k and j are zeroed, and
                                // slidingPercentile's list is cleared with c set to -1 and d and e
                                // to 0, so nothing from before the change carries over.
                                bandwidthMeter.h = nowMs;
                                bandwidthMeter.i = 0L;
                                bandwidthMeter.k = 0L;
                                bandwidthMeter.j = 0L;
                                O0.r slidingPercentile = bandwidthMeter.f;
                                slidingPercentile.a.clear();
                                slidingPercentile.c = -1;
                                slidingPercentile.d = 0;
                                slidingPercentile.e = 0;
                            }
                        }
                    }
                }
                return;
            }
            case 4: {
                q5.c_2.a((q5.c_2) target);
                return;
            }
            case 5: {
                ((CarouselLayoutManager) target).o0();
                return;
            }
            case 6: {
                CustomPlayerView view = (CustomPlayerView) target;
                // Clears the custom error message, removes all four compound drawables from
                // errorView (a resource id of 0 means none) and turns the highlight off.
                view.setCustomErrorMessage(null);
                view.errorView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                view.setHighlight(false);
                return;
            }
            case 7: {
                runConstraintTrackingWork();
                return;
            }
            case 8: {
                u0.b_2 holder = (u0.b_2) target;
                // a1 is called only while holder.c.r is true.
                if (holder.c.r) {
                    holder.a.q.a1(3, false);
                }
                return;
            }
            case 9: {
                u0.y_2 player = (u0.y_2) target;
                // A new session id is generated and stored in state.v. It is then handed, with
                // state, to an h2.e_2 of kind 6 that state.r's c receives.
                Integer sessionId =
                        m0.c_2.o(player.u).generateAudioSessionId();
                H4.w_2 state = player.U;
                state.v = sessionId;
                h2.e_2 action = new h2.e_2(6, state, sessionId);
                ((o0.x_2) state.r).c(action);
                return;
            }
            case 10: {
                v0.e_2 holder = (v0.e_2) target;
                // W gets the current K() result and the fixed code 1028 before v.d() runs.
                holder.W(
                        holder.K(),
                        1028,
                        new v0.c_2(9));
                holder.v.d();
                return;
            }
            case 11: {
                v4.o_2 holder = (v4.o_2) target;
                boolean enabled = holder.r;
                // The result equals r && !s. With r true and s false, r stays true. With r true
                // and s true, r becomes false. With r false, r stays false. So this can only
                // switch r off.
                holder.r = (!enabled || !holder.s) && enabled;
                return;
            }
            case 12: {
                w0.y_2 holder = (w0.y_2) target;
                // Nothing happens until h0 reaches 300000. Then one flag is set on the callback's
                // source, picked by callback.kind (kind 11 sets the w0.s_2 field, any other kind
                // sets O0 on w0.A_2), and h0 restarts at 0.
                if (holder.h0 >= 300000L) {
                    app.iptv.IptvStore callback = holder.r;
                    switch (callback.kind) {
                        case 11:
                            ((w0.s_2) callback.source)
                                    .hasPendingReportedSkippedSilence = true;
                            break;
                        default:
                            ((w0.A_2) callback.source).O0 = true;
                            break;
                    }
                    holder.h0 = 0L;
                }
                return;
            }
            case 13: {
                View view = (View) target;
                InputMethodManager imm =
                        ContextCompat.getSystemService(view.getContext(), InputMethodManager.class);
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                imm.showSoftInput(view, 1);
                return;
            }
            case 14: {
                z0.e_2 holder = (z0.e_2) target;
                // d makes this one-shot: the listener c, when present, gets b once, the holder is
                // removed from e.n, and later runs do nothing.
                if (!holder.d) {
                    z0.h_2 listener = holder.c;
                    if (listener != null) {
                        listener.b(holder.b);
                    }
                    holder.e.n.remove(holder);
                    holder.d = true;
                }
                return;
            }
            // Every kind outside 0 to 14 lands here and calls b(null) on the target.
            default: {
                ((z0.c_2) target).b(null);
            }
        }
    }
}
