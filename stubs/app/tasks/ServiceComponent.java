package app.tasks;

import android.content.Context;
import cache.CacheSource;
import clock.Clock;
import config.SettingsStore;
import java.util.concurrent.Executor;
import store.DataSource;
import store.StoreSource;

/**
 * Stand-in for data transport's Uploader: what it needs to upload stored events.
 */
public final class ServiceComponent {

    public ServiceComponent(Context context, SettingsStore settings, DataSource eventStore, AppSession backends,
            Executor executor, CacheSource workScheduler, Clock eventClock, Clock uptimeClock, StoreSource metrics) {
    }
}
