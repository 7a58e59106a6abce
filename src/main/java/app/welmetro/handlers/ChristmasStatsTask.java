/*
 * Reads three item counts from an activity's store on the background step and writes them,
 * formatted, into three text views afterwards. The kind chooses the activity type to cast to: 0
 * Christmas, 1 Halloween, 2 OneUI, 3 Ramadan, 4 Sports, and any other kind VUI. The three count
 * fields carry the values from doInBackground to onPostExecute, and both methods cast with the
 * same kind.
 */
package app.welmetro.handlers;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.FormatUtils;

import lantevik.welmetro.activity.ui.ChristmasActivity;
import lantevik.welmetro.activity.ui.HalloweenActivity;
import lantevik.welmetro.activity.ui.OneUIActivity;
import lantevik.welmetro.activity.ui.RamadanActivity;
import lantevik.welmetro.activity.ui.SportsActivity;
import lantevik.welmetro.activity.ui.VUIActivity;
import app.util.BaseAsyncTask;

public final class ChristmasStatsTask extends BaseAsyncTask {

    public final int kind;
    public final BaseActivity activity;
    /**
     * Holds store.getSeriesCount() and is written to the first of the activity's three views.
     */
    public int playlistCount = 0;

    public ChristmasStatsTask(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Holds store.getMovieCount() and is shown in the second view.
     */
    public int movieCount = 0;
    /**
     * Holds store.getLiveCount() and is shown in the third view.
     */
    public int seriesCount = 0;

    @Override
    public String doInBackground() {
        switch (kind) {
            case 0: {
                // The cast happens before the try, so an activity of the wrong type for this kind
                // throws ClassCastException instead of producing "0".
                ChristmasActivity a = (ChristmasActivity) activity;
                {
                    try {
                        playlistCount = a.store.getSeriesCount();
                        movieCount = a.store.getMovieCount();
                        seriesCount = a.store.getLiveCount();
                        return "1";
                    } catch (Exception e) {
                        return "0";
                    }
                }
            }
            case 1: {
                HalloweenActivity a = (HalloweenActivity) activity;
                {
                    try {
                        playlistCount = a.store.getSeriesCount();
                        movieCount = a.store.getMovieCount();
                        seriesCount = a.store.getLiveCount();
                        return "1";
                    } catch (Exception e) {
                        return "0";
                    }
                }
            }
            case 2: {
                OneUIActivity a = (OneUIActivity) activity;
                {
                    try {
                        playlistCount = a.store.getSeriesCount();
                        movieCount = a.store.getMovieCount();
                        seriesCount = a.store.getLiveCount();
                        return "1";
                    } catch (Exception e) {
                        return "0";
                    }
                }
            }
            case 3: {
                RamadanActivity a = (RamadanActivity) activity;
                {
                    try {
                        playlistCount = a.store.getSeriesCount();
                        movieCount = a.store.getMovieCount();
                        seriesCount = a.store.getLiveCount();
                        return "1";
                    } catch (Exception e) {
                        return "0";
                    }
                }
            }
            case 4: {
                SportsActivity a = (SportsActivity) activity;
                {
                    try {
                        playlistCount = a.store.getSeriesCount();
                        movieCount = a.store.getMovieCount();
                        seriesCount = a.store.getLiveCount();
                        return "1";
                    } catch (Exception e) {
                        return "0";
                    }
                }
            }
            default: {
                VUIActivity a = (VUIActivity) activity;
                {
                    try {
                        playlistCount = a.store.getSeriesCount();
                        movieCount = a.store.getMovieCount();
                        seriesCount = a.store.getLiveCount();
                        return "1";
                    } catch (Exception e) {
                        return "0";
                    }
                }
            }
        }
    }

    /**
     * The result string is not checked, so after a "0" run the views still show the counts
     * gathered, with 0 for reads never reached.
     */
    @Override public void onPostExecute(Object result) {
        switch (kind) {
            case 0: {
                ChristmasActivity a = (ChristmasActivity) activity;
                {
                    // No view is written while the activity is finishing, because it is being torn
                    // down.
                    if (!a.isFinishing()) {
                        a.playlistText.setText(FormatUtils.format(Integer.valueOf(playlistCount)));
                        a.moviesText.setText(FormatUtils.format(Integer.valueOf(movieCount)));
                        a.seriesText.setText(FormatUtils.format(Integer.valueOf(seriesCount)));
                    }
                    return;
                }
            }
            // Halloween puts the same three counts, in the same order, into its clock, date and
            // time views.
            case 1: {
                HalloweenActivity a = (HalloweenActivity) activity;
                {
                    if (!a.isFinishing()) {
                        a.clockText.setText(FormatUtils.format(Integer.valueOf(playlistCount)));
                        a.dateText.setText(FormatUtils.format(Integer.valueOf(movieCount)));
                        a.timeText.setText(FormatUtils.format(Integer.valueOf(seriesCount)));
                    }
                    return;
                }
            }
            case 2: {
                OneUIActivity a = (OneUIActivity) activity;
                {
                    if (!a.isFinishing()) {
                        a.playlistText.setText(FormatUtils.format(Integer.valueOf(playlistCount)));
                        a.moviesText.setText(FormatUtils.format(Integer.valueOf(movieCount)));
                        a.seriesText.setText(FormatUtils.format(Integer.valueOf(seriesCount)));
                    }
                    return;
                }
            }
            // Ramadan uses its time, day and month views for the three counts.
            case 3: {
                RamadanActivity a = (RamadanActivity) activity;
                {
                    if (!a.isFinishing()) {
                        a.tvTimeText.setText(FormatUtils.format(Integer.valueOf(playlistCount)));
                        a.tvDayText.setText(FormatUtils.format(Integer.valueOf(movieCount)));
                        a.tvMonthText.setText(FormatUtils.format(Integer.valueOf(seriesCount)));
                    }
                    return;
                }
            }
            // Sports writes the counts into its title views.
            case 4: {
                SportsActivity a = (SportsActivity) activity;
                {
                    if (!a.isFinishing()) {
                        a.tvTitle.setText(FormatUtils.format(Integer.valueOf(playlistCount)));
                        a.moviesTitle.setText(FormatUtils.format(Integer.valueOf(movieCount)));
                        a.seriesTitle.setText(FormatUtils.format(Integer.valueOf(seriesCount)));
                    }
                    return;
                }
            }
            default: {
                VUIActivity a = (VUIActivity) activity;
                {
                    if (!a.isFinishing()) {
                        a.playlistText.setText(FormatUtils.format(Integer.valueOf(playlistCount)));
                        a.moviesText.setText(FormatUtils.format(Integer.valueOf(movieCount)));
                        a.seriesText.setText(FormatUtils.format(Integer.valueOf(seriesCount)));
                    }
                    return;
                }
            }
        }
    }

}
