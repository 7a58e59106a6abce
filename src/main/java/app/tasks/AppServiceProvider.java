/*
 * Builds a new ServiceComponent on every get() call. Each call pulls one instance from each
 * injected Provider and takes the context held by the ContextHolderSource. It also creates two new
 * clocks and passes everything into the component's constructor. The constructor only stores the
 * seven collaborators, so no Provider is asked for anything until get() runs.
 */
package app.tasks;

import session.SessionFactory;

import config.ContextHolderSource;
import config.SettingsStore;

import android.content.Context;

import javax.inject.Provider;

import factory.ComponentFactory;

import clock.Clock;

import store.DataSource;
import store.StoreSource;

import cache.CacheSource;


import java.util.concurrent.Executor;

public final class AppServiceProvider implements ComponentFactory {

    /**
     * Every field is public, final and set once in the constructor. The Provider fields are raw,
     * so get() must cast each result to the type ServiceComponent expects.
     */
    public final Provider cacheProvider;
    public final ContextHolderSource contextHolder;
    public final Provider dataSourceProvider;
    public final Provider executorProvider;
    public final SessionFactory sessionProvider;
    public final Provider settingsProvider;
    public final Provider storeProvider;

    public AppServiceProvider(ContextHolderSource contextHolder,
                              Provider settingsProvider,
                              Provider dataSourceProvider,
                              SessionFactory sessionProvider,
                              Provider executorProvider,
                              Provider cacheProvider,
                              Provider storeProvider) {
        this.contextHolder = contextHolder;
        this.settingsProvider = settingsProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.sessionProvider = sessionProvider;
        this.executorProvider = executorProvider;
        this.cacheProvider = cacheProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public final Object get() {
        return new ServiceComponent(
                (Context) this.contextHolder.context,
                (SettingsStore) this.settingsProvider.get(),
                (DataSource) this.dataSourceProvider.get(),
                (AppSession) this.sessionProvider.get(),
                (Executor) this.executorProvider.get(),
                (CacheSource) this.cacheProvider.get(),
                new clock.WallClock(26),
                new clock.UptimeClock(26),
                (StoreSource) this.storeProvider.get()
        );
    }
}
