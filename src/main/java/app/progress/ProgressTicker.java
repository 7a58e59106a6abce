/*
 * Runs one deferred action per instance, chosen by the integer mode fixed at construction, and
 * casts the untyped owner to the type that mode expects. Modes 2 through 28 each drive one loading
 * bar. Each reads an int counter held on the owner's activity; while it is below 50, it increments
 * the counter, copies it into the bar and reposts this same instance on that activity's handler
 * after 20 ms. The counter, bar and handler are therefore state shared between this ticker and the
 * activity. Mode 0 forwards a selection of option 0, mode 1 registers a Glide RequestManager with
 * its lifecycle, and every other mode animates a drawable. An owner of the wrong type for its mode
 * fails with ClassCastException only when run executes, not when the ticker is built.
 */
package app.progress;

import com.bumptech.glide.RequestManager;

import app.welmetro.handlers.MovieUiAuthCallback;
import app.welmetro.handlers.MovieUiTaskCallback;
import app.welmetro.handlers.OneUiResponseCallback;
import app.welmetro.handlers.OneUiLoadCallback;
import app.welmetro.handlers.ActivityCallback;
import app.welmetro.handlers.LoginCallback;
import app.welmetro.handlers.SportsCallbacks;
import app.welmetro.handlers.SportsLoadListener;
import app.welmetro.handlers.VUITaskCallback;
import app.welmetro.handlers.VUIAuthCallback;
import app.welmetro.handlers.ChristmasSyncCallback;
import app.welmetro.handlers.ChristmasLoginCallback;
import app.welmetro.handlers.DateCheckCallback;
import app.welmetro.handlers.LoginCallback2;
import app.welmetro.handlers.HalloweenDateCallback;
import app.welmetro.handlers.HalloweenAuthCallback;
import app.welmetro.handlers.BlackPantherTaskCallback;
import app.welmetro.handlers.BlackPantherAuthCallback;

import graphics.AnimatedContainerDrawable;

import lantevik.welmetro.activity.ui.BlackPantherActivity;
import lantevik.welmetro.activity.ui.ChristmasActivity;
import lantevik.welmetro.activity.ui.GlossyActivity;
import lantevik.welmetro.activity.ui.HalloweenActivity;
import lantevik.welmetro.activity.ui.MovieUiActivity;
import lantevik.welmetro.activity.ui.OneUIActivity;
import lantevik.welmetro.activity.ui.RamadanActivity;
import lantevik.welmetro.activity.ui.SportsActivity;
import lantevik.welmetro.activity.ui.VUIActivity;

/**
 * Runs deferred work selected by {@code mode}. Most modes advance one progress bar
 * of a home screen by one step and reschedule themselves every 20 ms until it reaches 50.
 */
public final class ProgressTicker implements Runnable {

    /**
     * Selects the branch of run. Because it is final, every repost of this instance repeats the
     * same branch against the same owner.
     */
    public final int mode;
    /**
     * Untyped target whose real class depends on mode. Nothing checks that owner and mode match
     * until run casts owner.
     */
    public final Object owner;

    /**
     * Only stores its arguments. No work happens until a handler or executor calls run, and one
     * instance may be run many times through its own reposts.
     */
    public ProgressTicker(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Each branch ends in return, so no case falls through into the next.
        switch (mode) {
            // The option index is hard-coded to 0; this mode never passes any other index.
            case 0:
                ((OptionClickListener) owner).onOptionSelected(0);
                return;
            case 1: {
                // Adds the manager as a listener of its own lifecycle, so it starts receiving that
                // lifecycle's events. Wrapping the call in a Runnable lets the registration happen
                // on whatever thread later runs this ticker.
                RequestManager requestManager = (RequestManager) owner;
                requestManager.lifecycle.addListener(requestManager);
                return;
            }
            case 2: {
                BlackPantherTaskCallback blackPantherTaskCallback1 = (BlackPantherTaskCallback) owner;
                // The activity field, not the bar's own progress, is the only record of how far
                // the animation has gone. Starting from 0, successive runs show 1, 2 and so on up
                // to 50: 50 runs at 20 ms spacing, about 1000 ms plus handler latency. The run
                // that then reads 50 neither changes anything nor reposts, which ends the chain.
                int count = blackPantherTaskCallback1.activity.progressLive;
                // A counter already at or above 50 leaves the bar untouched and schedules nothing.
                // Restarting the animation therefore needs the activity to reset this field first.
                if (count < 50) {
                    int next = count + 1;
                    // The field is written back before the bar is updated, because the next tick
                    // reads this field and not the widget.
                    blackPantherTaskCallback1.activity.progressLive = next;
                    blackPantherTaskCallback1.activity.pbLive.setProgress(next);
                    // Reposting this very instance keeps mode and owner fixed. If a second ticker
                    // is posted for the same bar, both chains increment the one shared field, so
                    // the bar fills about twice as fast but still stops at 50.
                    blackPantherTaskCallback1.activity.handlerLive.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 3: {
                BlackPantherTaskCallback blackPantherTaskCallback = (BlackPantherTaskCallback) owner;
                int count = blackPantherTaskCallback.activity.progressSerie;
                // This mode uses progressSerie and handlerSerie, not the live fields that mode 2
                // uses on the same kind of owner.
                if (count < 50) {
                    int next = count + 1;
                    blackPantherTaskCallback.activity.progressSerie = next;
                    blackPantherTaskCallback.activity.pbSerie.setProgress(next);
                    blackPantherTaskCallback.activity.handlerSerie.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 4: {
                BlackPantherAuthCallback blackPantherAuthCallback = (BlackPantherAuthCallback) owner;
                int count = blackPantherAuthCallback.activity.progressMovie;
                // Movies counterpart of modes 2 and 3; its owner is a BlackPantherAuthCallback,
                // not the task callback those modes take.
                if (count < 50) {
                    int next = count + 1;
                    blackPantherAuthCallback.activity.progressMovie = next;
                    blackPantherAuthCallback.activity.pbMovie.setProgress(next);
                    blackPantherAuthCallback.activity.handlerMovie.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 5: {
                // For this owner, tvProgress is the bar widget and tvProgressCount is the int
                // counter. That is the reverse of the owners in modes 17 to 22, where tvProgress
                // is the counter itself.
                ChristmasSyncCallback christmasSyncCallback3 = (ChristmasSyncCallback) owner;
                int count = christmasSyncCallback3.activity.tvProgressCount;
                if (count < 50) {
                    int next = count + 1;
                    christmasSyncCallback3.activity.tvProgressCount = next;
                    christmasSyncCallback3.activity.tvProgress.setProgress(next);
                    christmasSyncCallback3.activity.tvHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 6: {
                // Same owner type as mode 5 but a separate series counter, bar and handler. Modes
                // 5 and 6 can therefore run side by side without touching each other's state.
                ChristmasSyncCallback christmasSyncCallback1 = (ChristmasSyncCallback) owner;
                int count = christmasSyncCallback1.activity.seriesProgressCount;
                if (count < 50) {
                    int next = count + 1;
                    christmasSyncCallback1.activity.seriesProgressCount = next;
                    christmasSyncCallback1.activity.seriesProgress.setProgress(next);
                    christmasSyncCallback1.activity.seriesHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 7: {
                // The movies bar of this group is reached through a ChristmasLoginCallback rather
                // than the sync callback that modes 5 and 6 take.
                ChristmasLoginCallback christmasLoginCallback = (ChristmasLoginCallback) owner;
                int count = christmasLoginCallback.activity.moviesProgressCount;
                if (count < 50) {
                    int next = count + 1;
                    christmasLoginCallback.activity.moviesProgressCount = next;
                    christmasLoginCallback.activity.moviesProgress.setProgress(next);
                    christmasLoginCallback.activity.moviesHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 8: {
                // Modes 8 and 9 share a DateCheckCallback owner. Their counters are named
                // moviesCounter and tvCounter rather than following the ProgressCount naming of
                // modes 5 to 7.
                DateCheckCallback dateCheckCallback3 = (DateCheckCallback) owner;
                int count = dateCheckCallback3.activity.moviesCounter;
                if (count < 50) {
                    int next = count + 1;
                    dateCheckCallback3.activity.moviesCounter = next;
                    dateCheckCallback3.activity.moviesProgress.setProgress(next);
                    dateCheckCallback3.activity.moviesHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 9: {
                DateCheckCallback dateCheckCallback1 = (DateCheckCallback) owner;
                int count = dateCheckCallback1.activity.tvCounter;
                if (count < 50) {
                    int next = count + 1;
                    dateCheckCallback1.activity.tvCounter = next;
                    dateCheckCallback1.activity.tvProgress.setProgress(next);
                    dateCheckCallback1.activity.tvHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 10: {
                // The series bar that goes with modes 8 and 9 is driven through LoginCallback2,
                // not through the DateCheckCallback those modes use.
                LoginCallback2 loginCallback2 = (LoginCallback2) owner;
                int count = loginCallback2.activity.seriesCounter;
                if (count < 50) {
                    int next = count + 1;
                    loginCallback2.activity.seriesCounter = next;
                    loginCallback2.activity.seriesProgress.setProgress(next);
                    loginCallback2.activity.seriesHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 11: {
                // Mirrors modes 5 to 7: tv here and series in mode 12 go through
                // HalloweenDateCallback, while movies in mode 13 go through HalloweenAuthCallback,
                // with the same counter and widget names.
                HalloweenDateCallback halloweenDateCallback3 = (HalloweenDateCallback) owner;
                int count = halloweenDateCallback3.activity.tvProgressCount;
                if (count < 50) {
                    int next = count + 1;
                    halloweenDateCallback3.activity.tvProgressCount = next;
                    halloweenDateCallback3.activity.tvProgress.setProgress(next);
                    halloweenDateCallback3.activity.tvHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 12: {
                HalloweenDateCallback halloweenDateCallback1 = (HalloweenDateCallback) owner;
                int count = halloweenDateCallback1.activity.seriesProgressCount;
                if (count < 50) {
                    int next = count + 1;
                    halloweenDateCallback1.activity.seriesProgressCount = next;
                    halloweenDateCallback1.activity.seriesProgress.setProgress(next);
                    halloweenDateCallback1.activity.seriesHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 13: {
                HalloweenAuthCallback halloweenAuthCallback = (HalloweenAuthCallback) owner;
                int count = halloweenAuthCallback.activity.moviesProgressCount;
                if (count < 50) {
                    int next = count + 1;
                    halloweenAuthCallback.activity.moviesProgressCount = next;
                    halloweenAuthCallback.activity.moviesProgress.setProgress(next);
                    halloweenAuthCallback.activity.moviesHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 14: {
                // This group splits the other way round from the Halloween one: movies go through
                // the auth callback here, while tv and series in modes 15 and 16 go through the
                // task callback.
                MovieUiAuthCallback movieUiAuthCallback = (MovieUiAuthCallback) owner;
                int count = movieUiAuthCallback.activity.moviesProgressCount;
                if (count < 50) {
                    int next = count + 1;
                    movieUiAuthCallback.activity.moviesProgressCount = next;
                    movieUiAuthCallback.activity.moviesProgress.setProgress(next);
                    movieUiAuthCallback.activity.moviesHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 15: {
                MovieUiTaskCallback movieUiTaskCallback = (MovieUiTaskCallback) owner;
                int count = movieUiTaskCallback.activity.tvProgressCount;
                if (count < 50) {
                    int next = count + 1;
                    movieUiTaskCallback.activity.tvProgressCount = next;
                    movieUiTaskCallback.activity.tvProgress.setProgress(next);
                    movieUiTaskCallback.activity.tvHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 16: {
                MovieUiTaskCallback movieUiTaskCallback2 = (MovieUiTaskCallback) owner;
                int count = movieUiTaskCallback2.activity.seriesProgressCount;
                if (count < 50) {
                    int next = count + 1;
                    movieUiTaskCallback2.activity.seriesProgressCount = next;
                    movieUiTaskCallback2.activity.seriesProgress.setProgress(next);
                    movieUiTaskCallback2.activity.seriesHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 17: {
                OneUiResponseCallback oneUITaskCallback = (OneUiResponseCallback) owner;
                int count = oneUITaskCallback.activity.tvProgress;
                // Modes 17 and 18 share a OneUiResponseCallback owner; mode 19 drives the movies bar
                // through the auth callback.
                if (count < 50) {
                    int next = count + 1;
                    // Here the int tvProgress is the counter and progressTv is the widget, the
                    // opposite of the naming in modes 5, 11 and 15. Check which of the two is the
                    // number before editing either.
                    oneUITaskCallback.activity.tvProgress = next;
                    oneUITaskCallback.activity.progressTv.setProgress(next);
                    oneUITaskCallback.activity.handlerTv.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 18: {
                OneUiResponseCallback oneUITaskCallback2 = (OneUiResponseCallback) owner;
                int count = oneUITaskCallback2.activity.seriesProgress;
                if (count < 50) {
                    int next = count + 1;
                    oneUITaskCallback2.activity.seriesProgress = next;
                    oneUITaskCallback2.activity.progressSeries.setProgress(next);
                    oneUITaskCallback2.activity.handlerSeries.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 19: {
                OneUiLoadCallback oneUIAuthCallback = (OneUiLoadCallback) owner;
                int count = oneUIAuthCallback.activity.moviesProgress;
                if (count < 50) {
                    int next = count + 1;
                    oneUIAuthCallback.activity.moviesProgress = next;
                    oneUIAuthCallback.activity.progressMovies.setProgress(next);
                    oneUIAuthCallback.activity.handlerMovies.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 20: {
                // Modes 20 and 22 share an ActivityCallback owner, while mode 21 drives the tv bar
                // through LoginCallback. All three follow the progressX widget and handlerX naming
                // of modes 17 to 19.
                ActivityCallback activityCallback = (ActivityCallback) owner;
                int count = activityCallback.activity.moviesProgress;
                if (count < 50) {
                    int next = count + 1;
                    activityCallback.activity.moviesProgress = next;
                    activityCallback.activity.progressMovies.setProgress(next);
                    activityCallback.activity.handlerMovies.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 21: {
                LoginCallback loginCallback = (LoginCallback) owner;
                int count = loginCallback.activity.tvProgress;
                if (count < 50) {
                    int next = count + 1;
                    loginCallback.activity.tvProgress = next;
                    loginCallback.activity.progressTv.setProgress(next);
                    loginCallback.activity.handlerTv.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 22: {
                ActivityCallback activityCallback3 = (ActivityCallback) owner;
                int count = activityCallback3.activity.seriesProgress;
                if (count < 50) {
                    int next = count + 1;
                    activityCallback3.activity.seriesProgress = next;
                    activityCallback3.activity.progressSeries.setProgress(next);
                    activityCallback3.activity.handlerSeries.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 23: {
                // For sports owners, moviesProgress is the int counter and moviesLoading is the
                // bar. Modes 23 and 25 share a SportsCallbacks owner, and mode 24 uses
                // SportsLoadListener.
                SportsCallbacks sportsCallbacks3 = (SportsCallbacks) owner;
                int count = sportsCallbacks3.activity.moviesProgress;
                if (count < 50) {
                    int next = count + 1;
                    sportsCallbacks3.activity.moviesProgress = next;
                    sportsCallbacks3.activity.moviesLoading.setProgress(next);
                    sportsCallbacks3.activity.moviesHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 24: {
                SportsLoadListener sportsLoadListener = (SportsLoadListener) owner;
                int count = sportsLoadListener.activity.tvProgress;
                if (count < 50) {
                    int next = count + 1;
                    sportsLoadListener.activity.tvProgress = next;
                    sportsLoadListener.activity.tvLoading.setProgress(next);
                    sportsLoadListener.activity.tvHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 25: {
                SportsCallbacks sportsCallbacks1 = (SportsCallbacks) owner;
                int count = sportsCallbacks1.activity.seriesProgress;
                if (count < 50) {
                    int next = count + 1;
                    sportsCallbacks1.activity.seriesProgress = next;
                    sportsCallbacks1.activity.seriesLoading.setProgress(next);
                    sportsCallbacks1.activity.seriesHandler.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 26: {
                // Modes 26 to 28 use the same live, serie and movie field names as modes 2 to 4.
                // VUITaskCallback covers live and serie, and VUIAuthCallback covers movie.
                VUITaskCallback vUITaskCallback = (VUITaskCallback) owner;
                int count = vUITaskCallback.activity.progressLive;
                if (count < 50) {
                    int next = count + 1;
                    vUITaskCallback.activity.progressLive = next;
                    vUITaskCallback.activity.pbLive.setProgress(next);
                    vUITaskCallback.activity.handlerLive.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 27: {
                VUITaskCallback vUITaskCallback2 = (VUITaskCallback) owner;
                int count = vUITaskCallback2.activity.progressSerie;
                if (count < 50) {
                    int next = count + 1;
                    vUITaskCallback2.activity.progressSerie = next;
                    vUITaskCallback2.activity.pbSerie.setProgress(next);
                    vUITaskCallback2.activity.handlerSerie.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            case 28: {
                VUIAuthCallback vUIAuthCallback = (VUIAuthCallback) owner;
                int count = vUIAuthCallback.activity.progressMovie;
                if (count < 50) {
                    int next = count + 1;
                    vUIAuthCallback.activity.progressMovie = next;
                    vUIAuthCallback.activity.pbMovie.setProgress(next);
                    vUIAuthCallback.activity.handlerMovie.postDelayed(this, 20L);
                    return;
                }
                return;
            }
            default: {
                // Reached for any mode outside 0 to 28, negative values included. An unexpected
                // mode therefore lands here and throws ClassCastException unless owner really is
                // an AnimatedContainerDrawable.
                AnimatedContainerDrawable containerDrawable = (AnimatedContainerDrawable) owner;
                containerDrawable.animate(true);
                // The animation state changes before invalidateSelf, so the redraw that
                // invalidation requests already sees it. This branch never reposts itself, so any
                // repeat has to come from whoever posts the ticker.
                containerDrawable.invalidateSelf();
                return;
            }
        }
    }
}
