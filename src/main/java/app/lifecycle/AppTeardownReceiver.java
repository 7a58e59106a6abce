/*
 * On any broadcast, calls initializeAllApis on every SortClickListener in INSTANCES and then
 * unregisters itself, so each registered instance reacts to one broadcast only.
 */
package app.lifecycle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class AppTeardownReceiver extends BroadcastReceiver {

    public static final AtomicReference receiverRef = new AtomicReference();

    public final Context context;

    public AppTeardownReceiver(Context context) {
        this.context = context;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // INSTANCES is iterated live rather than copied, so LOCK is held for the whole loop.
        synchronized (SortClickListener.LOCK) {
            Iterator it = SortClickListener.INSTANCES.values().iterator();
            while (it.hasNext()) {
                ((SortClickListener) it.next()).initializeAllApis();
            }
        }
        // Unregisters through the context given to the constructor, not the one passed to
        // onReceive.
        this.context.unregisterReceiver(this);
    }
}
