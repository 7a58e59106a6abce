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

    public final Context context;
    public final SettingsStore settings;
    public final DataSource eventStore;
    public final AppSession backends;
    public final Executor executor;
    public final CacheSource workScheduler;
    public final Clock eventClock;
    public final Clock uptimeClock;
    public final StoreSource metrics;

    public ServiceComponent(Context context, SettingsStore settings, DataSource eventStore, AppSession backends,
            Executor executor, CacheSource workScheduler, Clock eventClock, Clock uptimeClock, StoreSource metrics) {
        this.context = context;
        this.settings = settings;
        this.eventStore = eventStore;
        this.backends = backends;
        this.executor = executor;
        this.workScheduler = workScheduler;
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.metrics = metrics;
    }
}
