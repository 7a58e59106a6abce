/*
 * Reacts to a background-state change by walking every SortClickListener under the shared lock.
 * For each one with autoManagementEnabled set, it visits the AppHolder entries in its
 * backgroundListeners. A move to the foreground records a heartbeat on each held app's tracker; a
 * move to the background only calls getClass on the held app. Instances with auto management off
 * are skipped entirely.
 */
package app.lifecycle;

import android.util.Log;

import com.google.android.gms.common.api.internal.BackgroundDetector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class BackgroundListener implements BackgroundDetector.BackgroundStateChangeListener {

    public static final AtomicReference instanceRef = new AtomicReference();

    @Override
    public final void onBackgroundStateChanged(boolean inBackground) {
        synchronized (SortClickListener.LOCK) {
            // Copies the map values so the loop runs over a snapshot rather than the live map.
            ArrayList<SortClickListener> arrayList = new ArrayList<SortClickListener>(SortClickListener.INSTANCES.values());
            for (SortClickListener sortClickListener : arrayList) {
                if (sortClickListener.autoManagementEnabled.get()) {
                    Log.d("FirebaseApp", "Notifying background state change listeners.");
                    Iterator it = sortClickListener.backgroundListeners.iterator();
                    while (it.hasNext()) {
                        AppHolder appHolder = (AppHolder) it.next();
                        SortClickListener sortClickListener2 = appHolder.app;
                        // Only the foreground transition (inBackground false) reaches the
                        // heartbeat tracker.
                        if (!inBackground) {
                            j4.HeartBeatTracker tracker = (j4.HeartBeatTracker) sortClickListener2.heartBeatController.get();
                            tracker.registerHeartBeat();
                        } else {
                            sortClickListener2.getClass();
                        }
                    }
                }
            }
        }
    }
}
