/*
 * Marks live TV, movies and series as changed in the shared AppConfig flags each time it runs,
 * whatever its kind.
 */
package app.ui;

import app.config.AppConfig;

/**
 * A settings action that needs no screen (ItemClickListener's one entry not run by
 * SettingActionRunnable): kind 3 asks the home screen to reload live TV, movies and series the
 * next time it shows.
 */
public final class SeriesViewHolder implements Runnable {

    public final int kind;

    public SeriesViewHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // The flags are strings set to "1", not booleans.
        AppConfig.liveDataChanged = "1";
        AppConfig.movieDataChanged = "1";
        AppConfig.seriesDataChanged = "1";
    }
}
