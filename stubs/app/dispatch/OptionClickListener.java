package app.dispatch;

import android.view.Window;

import androidx.core.view.WindowCompat;

import H7.CoroutineStep;
import P7.OptionCallback;
import Z7.ResultCallback;

/**
 * Stand-in for static helpers of outside libraries under an invented name: AndroidX core's
 * WindowCompat.setDecorFitsSystemWindows (handed on) and Kotlin's coroutine intrinsics.
 */
public final class OptionClickListener {

    /** A coroutine's failed result. */
    public static final class Failure {

        /**
         * The exception is dropped here; Kotlin's Result.Failure keeps it as its exception field.
         */
        public Failure(Throwable exception) {
        }
    }

    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }

    public static CoroutineStep createCoroutineUnintercepted(Object receiver, ResultCallback completion, OptionCallback block) {
        return new CoroutineStep(block, receiver, completion);
    }

    /** The coroutine as its dispatcher runs it; here it runs where it is resumed. */
    public static CoroutineStep intercepted(CoroutineStep step) {
        return step;
    }

    public static Failure createFailure(Throwable exception) {
        return new Failure(exception);
    }
}
