/*
 * Runs one activity outside the normal test suite and prints what it shows. main hands its
 * arguments to the single JUnit test through system properties, which the test reads back. The
 * test starts the local servers and prints their URL, builds the activity with the given extras,
 * and waits a fixed time rather than for a condition. It then prints the view tree through print,
 * followed by the open dialog and the latest toast. main prints each failure's trace and turns the
 * run's result into the exit code.
 */
package lantevik.welmetro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lantevik.welmetro.testing.FakeKeyStore;
import lantevik.welmetro.testing.Servers;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host here, not a test (surefire runs only *Test classes): builds the activity named
 * on the command line through create, start and resume, runs the main looper until idle (in
 * rounds, so that background tasks can post their results), and prints each shown view as an
 * indented tree (id name, class, text), then the dialog and the toast on show. With a PNG path it
 * also draws the window there.
 * <p>
 * Arguments: activity class name, PNG path (may be empty), extras as key=value[,key=value].
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Host {

    public static void main(String[] args) {
        // A missing argument becomes an empty string, so all three properties are always set
        // before the test reads them.
        System.setProperty("host.activity", args.length > 0 ? args[0] : "");
        System.setProperty("host.png", args.length > 1 ? args[1] : "");
        System.setProperty("host.extras", args.length > 2 ? args[2] : "");
        Result result = new JUnitCore().run(Host.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit code is 0 only when the run had no failures, otherwise 1.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        String name = System.getProperty("host.activity", "");
        Class<? extends Activity> type;
        try {
            // The name must be fully qualified. An unknown class prints a note and returns, so the
            // run still counts as a success. A class that is not an Activity makes asSubclass
            // throw ClassCastException, which fails the test.
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("activity not found: " + name);
            return;
        }
        FakeKeyStore.install();
        System.out.println("servers: " + Servers.start().url);
        Intent intent = new Intent();
        // Extras are split on commas, then at the first '='. Pieces with no '=', or with '='
        // first, are skipped, and every value is put as a string. An empty property gives one
        // empty piece and so no extras.
        for (String extra : System.getProperty("host.extras", "").split(",")) {
            int eq = extra.indexOf('=');
            if (eq > 0) intent.putExtra(extra.substring(0, eq), extra.substring(eq + 1));
        }
        // The activity is taken through visible() as well as resume. The drawing step below is
        // skipped if the decor view still has no width or height.
        Activity activity = Robolectric.buildActivity(type, intent).create().start().resume().visible().get();
        // Background tasks post their results back: give them a few rounds to finish.
        for (int round = 0; round < 80; round++) {
            // Each round advances the looper clock 100 ms and sleeps 100 ms of real time. That is
            // about eight seconds in all, with no early exit.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // A final idle runs whatever the last round posted.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        print(decor, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            print(dialog.getWindow().getDecorView(), 1);
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        String png = System.getProperty("host.png", "");
        // createBitmap rejects a zero width or height, so a decor view without a size produces no
        // PNG.
        if (!png.isEmpty() && decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("wrote " + png);
        }
    }

    private static void print(View view, int depth) {
        // Views that are invisible or gone are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder("  ".repeat(depth));
        // A view with an id shows its resource entry name. If the id has no resource entry,
        // getResourceEntryName throws, and the raw number is printed after '#' instead.
        if (view.getId() != View.NO_ID) {
            try {
                line.append(view.getResources().getResourceEntryName(view.getId())).append(' ');
            } catch (RuntimeException ignored) {
                line.append('#').append(view.getId()).append(' ');
            }
        }
        line.append(view.getClass().getSimpleName());
        // Only TextViews, including subclasses, with non-empty text get that text appended in
        // quotes.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), depth + 1);
        }
    }
}
