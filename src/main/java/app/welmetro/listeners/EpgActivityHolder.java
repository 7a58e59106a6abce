/*
 * Holds a catch-up EPG activity as a ProgrammeCallback, with no methods of its own.
 */
package app.welmetro.listeners;

import lantevik.welmetro.activity.CatchUpEpgActivity;

public final class EpgActivityHolder implements ProgrammeCallback {

    public final CatchUpEpgActivity activity;

    public EpgActivityHolder(CatchUpEpgActivity activity) {
        this.activity = activity;
    }
}
