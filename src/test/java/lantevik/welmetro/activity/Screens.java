/*
 * Static helpers that the screen tests share. They start an activity through its full lifecycle
 * and drive the paused main looper so that posted and delayed work runs. They also write a
 * signed-in stream account into the app's preferences and read back toasts, texts and list rows.
 * Calls such as row and pick lay a RecyclerView out before they read from it, because unlaid-out
 * lists have no view holders.
 */
package lantevik.welmetro.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.adapter.RadioHolder;
import lantevik.welmetro.R;
import lantevik.welmetro.testing.Panel;
import lantevik.welmetro.testing.Servers;

import static org.robolectric.Shadows.shadowOf;

/** What the screen tests share: start a screen, let its work finish, read what the user sees. */
final class Screens {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private Screens() {
    }

    /**
     * setup() drives the activity through create, start, post-create, resume and visible, so its
     * views are inflated and its first posted work is queued before a test touches them.
     */
    static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Runs the main looper in rounds until the condition holds (background work posts back). */
    static void until(BooleanSupplier done) {
        // Makes at most 200 rounds, each of two seconds of looper clock and 50 ms of real time, so
        // it waits about ten seconds of wall time in all. It returns without failing when the
        // condition never holds, so callers must assert afterwards.
        for (int round = 0; round < 200 && !done.getAsBoolean(); round++) {
            idle();
            try {
                // The real sleep gives background threads time to finish and post results, which
                // the next idle round then runs.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupted wait is turned into a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** Runs two seconds of the main looper's clock: the screens' delayed steps take 500 ms. */
    static void idle() {
        // idleFor advances the paused looper's clock and runs every task due within that span, so
        // a step delayed by 500 ms runs in a single call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Stores the panel account that a sign-in to the local panel stores (the stream login, user 1). */
    static void signIn(Servers servers) {
        String[] hostPort = servers.url.substring(7, servers.url.length() - 1).split(":");
        // commit() writes synchronously, so a screen started right after this call already reads
        // the account.
        prefs().edit().putString("login_type", "stream").putString("user_id", "1")
                .putString("username", Panel.USER).putString("password", Panel.PASS).putString("url", hostPort[0])
                .putString("port", hostPort[1]).putString("server_protocol", "http").commit();
    }

    /** The app's preferences file (AppPrefs kind 18). */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("APPLICATION_ID_sp_welmetro", Context.MODE_PRIVATE);
    }

    /** The latest toast's text, a Toasty card or a plain toast; null when none showed. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        // A toast whose view is a TextView is read from that view. Otherwise Robolectric's
        // recorded text for the latest plain toast is returned.
        return toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }

    static String text(View parent, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // id is absent under parent.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The row at the position, after laying the list out large enough to hold it. */
    static View row(RecyclerView list, int position) {
        // An exact 2000 by 8000 measure makes the list bind enough rows to reach the asked
        // position. Without measure and layout, the list has no view holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 8000);
        // Throws NullPointerException when the position lies beyond the rows that fit in the
        // 8000-pixel layout.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** In the open list dialog (AppDialogs.showListDialog), checks the option at the position and applies. */
    static void pick(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView options = dialog.findViewById(R.id.rec_categories);
        ((RadioHolder) options.getChildViewHolder(row(options, position))).radio.performClick();
        dialog.findViewById(R.id.btn_apply).performClick();
        // Lets the dialog's apply handler and any delayed step run before the caller checks the
        // result.
        idle();
    }
}
