/*
 * Gathers static helpers and declares abstract hooks for subclasses. The helpers cover window and
 * system-bar setup for activities and dialogs, argument and index checks, theme color lookup and
 * blending, a ZIP end-record search, a timeout-queue poll, TLS name mapping, reflective clearing
 * of a framework resource cache, and window flags driven by preferences. The window helpers pick
 * an insets controller by API level (30 and up, 26 to 29, older) and swallow exceptions, so their
 * failures stay silent. Static reflection results and their Checked flags are filled lazily and
 * shared across calls.
 */
package app.lifecycle;

import D8.InputCallback;

import H4.LogTag;
import H4.NotificationDelegateSetup;

import androidx.core.graphics.ColorUtils;

import P7.OptionCallback;

import Q7.NullChecks;

import R6.LoaderCallback;

import S.InsetsControllerApi;
import S.InsetsControllerImpl;
import S.LegacyInsetsControllerImpl;

import U8.ProxyPreferences;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.activity.J_2;
import androidx.core.content.ContextCompat;
import androidx.nemosofts.BaseActivity;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import e7.ChoiceCallback;

import app.welmetro.listeners.DialogStyler;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipException;

import app.util.checks.Preconditions;

import app.iptv.IptvStore;


import app.dispatch.OptionClickListener;

import okhttp3.TlsVersion;

/**
 * The static helpers need no instance; only the abstract status-bar, font, insets and reflection
 * hooks need a subclass.
 */
public abstract class WindowUtils {

    /**
     * Each Checked flag turns true after the first lookup attempt, even when it fails, so a
     * missing class or field is never searched for again.
     */
    public static Field themedCacheField;
    public static boolean themedCacheFieldChecked;
    public static Class themedResourceCacheClass;
    public static boolean themedResourceCacheClassChecked;
    public static Field unthemedEntriesField;
    public static boolean unthemedEntriesFieldChecked;
    public static Field cachedField;
    public static boolean cachedFieldChecked;

    /**
     * A null error becomes a NullPointerException with an explanatory message. Any error outside
     * the listed RxJava, state, argument and null-pointer types is wrapped in
     * UndeliverableException. The result is printed and then handed straight to the current
     * thread's uncaught-exception handler instead of being thrown.
     */
    public static void reportUnhandledError(Throwable th) {
        if (th == null) {
            th = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else if (!(th instanceof io.reactivex.exceptions.OnErrorNotImplementedException) && !(th instanceof io.reactivex.exceptions.MissingBackpressureException) && !(th instanceof IllegalStateException) && !(th instanceof NullPointerException) && !(th instanceof IllegalArgumentException) && !(th instanceof io.reactivex.exceptions.CompositeException)) {
            th = new io.reactivex.exceptions.UndeliverableException(th);
        }
        th.printStackTrace();
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, th);
    }

    public abstract void setStatusBarColor(int i);

    /**
     * Turns off decor fitting, then hides the system bars and sets transient-bar behavior through
     * a controller picked by API level; any exception is swallowed.
     */
    public static void setupFullScreen(BaseActivity baseActivity) {
        try {
            Window window = baseActivity.getWindow();
            View decorView = window.getDecorView();
            OptionClickListener.setDecorFitsSystemWindows(window, false);
            LoaderCallback viewHolder = new LoaderCallback(decorView);
            InsetsControllerImpl controller;
            // On API 30 and up the platform WindowInsetsController is wrapped and the window is
            // also set on it; 26 to 29 use the legacy subclass; older levels use the window-based
            // constructor.
            if (Build.VERSION.SDK_INT >= 30) {
                controller = new InsetsControllerImpl(window.getInsetsController(), viewHolder);
                controller.window = window;
            } else if (Build.VERSION.SDK_INT >= 26) {
                controller = new LegacyInsetsControllerImpl(window, viewHolder);
            } else {
                controller = new InsetsControllerImpl(window, viewHolder);
            }
            controller.hideSystemBars();
            controller.setTransientBarsBehavior();
        } catch (Exception unused) {
        }
    }

    /**
     * Math.round would turn NaN into 0 without notice, so NaN is rejected instead. Math.round
     * rounds halves upward: 2.5f gives 3 and -2.5f gives -2.
     */
    public static int roundToInt(float f) {
        if (Float.isNaN(f)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(f);
    }

    /**
     * The step built from block, receiver and completion goes through intercepted and is resumed
     * with the unit value via resumeCancellable. If any of that throws, completion first receives
     * a failure result, and then the throwable is rethrown so the caller sees it too.
     */
    public static void startCoroutine(OptionCallback block, Z7.ResultCallback receiver, Z7.ResultCallback completion) {
        try {
            H7.CoroutineStep step = OptionClickListener.intercepted(
                    OptionClickListener.createCoroutineUnintercepted(receiver, completion, block));
            c8.CancellableDispatch.resumeCancellable(C7.UnitValue.INSTANCE, step);
        } catch (Throwable th) {
            completion.resumeWith(OptionClickListener.createFailure(th));
            throw th;
        }
    }

    /**
     * Does nothing by default; subclasses can override it.
     */
    public void onWindowAttached(Window window) {
    }

    /**
     * @param colorA The base color.
     * @param colorB The overlay color from which to take the alpha value.
     * @return The composited color.
     */
    public static int compositeOverlay(float fraction, int colorA, int colorB) {
        // Scales colorB's alpha by fraction and then draws it over colorA; e.g. alpha 200 with
        // fraction 0.5 gives alpha 100. fraction is not clamped, and setAlphaComponent rejects an
        // alpha outside 0 to 255.
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(colorB, Math.round(Color.alpha(colorB) * fraction)), colorA);
    }

    /**
     * A null activity returns at once. Otherwise it turns off decor fitting and turns the light
     * appearance off for both bars, with any exception swallowed.
     */
    public static void setupWindow(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            OptionClickListener.setDecorFitsSystemWindows(window, false);
            // The bar colors are set only through API 30; newer levels skip these calls.
            if (Build.VERSION.SDK_INT <= 30) {
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.BLACK);
            }
            LoaderCallback viewHolder = new LoaderCallback(decorView);
            InsetsControllerImpl controller;
            if (Build.VERSION.SDK_INT >= 30) {
                controller = new InsetsControllerImpl(window.getInsetsController(), viewHolder);
                controller.window = window;
            } else if (Build.VERSION.SDK_INT >= 26) {
                controller = new LegacyInsetsControllerImpl(window, viewHolder);
            } else {
                controller = new InsetsControllerImpl(window, viewHolder);
            }
            controller.setLightStatusBars(false);
            controller.setLightNavigationBars(false);
        } catch (Exception unused) {
        }
    }

    public abstract void setFontStyle(Typeface typeface, boolean z);

    public abstract void applyInsets(J_2 statusBarStyle, J_2 navigationBarStyle, Window window, View view, boolean z, boolean z2);

    /**
     * Uses the runtime class's simple name, so a subclass gets its own tag rather than the
     * declaring class's.
     */
    public static LogTag classTag(Object obj) {
        return new LogTag(obj.getClass().getSimpleName());
    }

    /**
     * Reads a leading int marker first: zero means null was written, and anything else means the
     * object follows for the creator to read.
     */
    public static Object readNullableParcelable(Parcel parcel, Parcelable.Creator creator) {
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        }
        return null;
    }

    /**
     * Polls a queue of timeout nodes hanging off the head sentinel, which must be non-null. It
     * returns null when the caller should poll again, the head itself once the queue has stayed
     * empty for the idle timeout, or a node whose deadline has passed.
     */
    public static J8.TimeoutNode takeNextTask() throws InterruptedException {
        J8.TimeoutNode head = J8.TimeoutNode.head;
        NullChecks.checkNotNull(head);
        J8.TimeoutNode next = head.next;
        // Empty queue: wait up to the idle timeout, then read head again, since the wait can end
        // early or the queue can gain nodes.
        if (next == null) {
            long nanoTime = System.nanoTime();
            J8.TimeoutNode.condition.await(J8.TimeoutNode.idleTimeoutMillis, TimeUnit.MILLISECONDS);
            J8.TimeoutNode currentHead = J8.TimeoutNode.head;
            NullChecks.checkNotNull(currentHead);
            // The head is returned as an idle signal only if the queue is still empty and at least
            // idleTimeoutNanos really elapsed; an early wake-up gives null.
            if (currentHead.next == null && System.nanoTime() - nanoTime >= J8.TimeoutNode.idleTimeoutNanos) {
                return J8.TimeoutNode.head;
            }
            return null;
        }
        long nanoTime2 = System.nanoTime();
        // Only the first node's deadline is checked; e.g. a timeoutAt 2,000,000 ns after now means
        // a 2 ms wait and then null, so the caller re-polls.
        long waitNanos = next.timeoutAt - nanoTime2;
        if (waitNanos > 0) {
            J8.TimeoutNode.condition.await(waitNanos, TimeUnit.NANOSECONDS);
            return null;
        }
        J8.TimeoutNode currentHead = J8.TimeoutNode.head;
        NullChecks.checkNotNull(currentHead);
        // Deadline reached: unlink the node from the current head and clear its next, so it no
        // longer points into the queue.
        currentHead.next = next.next;
        next.next = null;
        return next;
    }

    /**
     * The reflection hooks are left to subclasses, which resolve methods, constructors, names and
     * record status per class.
     */
    public abstract Method findMethod(Class cls, Field field);

    public abstract Constructor findConstructor(Class cls);

    public abstract String[] getSupportedNames(Class cls);

    public abstract boolean isRecordClass(Class cls);

    /**
     * Calls callable once. A null result fails requireNonNull inside the try, so it passes through
     * wrapOrThrow like any other throwable from call or from the cast.
     */
    public static ChoiceCallback requireSchedulerResult(Callable callable) {
        try {
            Object call = callable.call();
            Preconditions.requireNonNull(call, "Scheduler Callable result can't be null");
            return (ChoiceCallback) call;
        } catch (Throwable th) {
            throw io.reactivex.internal.util.ExceptionHelper.wrapOrThrow(th);
        }
    }

    /**
     * Takes the message first and the condition second; the message is used only when the
     * condition is false.
     */
    public static void checkArgument(String str, boolean z) {
        if (!z) {
            throw new IllegalArgumentException(str);
        }
    }

    /**
     * Zero passes; only negative values throw.
     */
    public static void checkNonNegative(int i) {
        if (i < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    /**
     * Bounds are checked before order: (-1, 5, 3) throws IndexOutOfBoundsException, (4, 2, 10)
     * throws IllegalArgumentException, and (2, 2, 10) passes as an empty range. A toIndex equal to
     * size is allowed.
     */
    public static void checkFromToIndex(int i, int i2, int i3) {
        if (i < 0 || i2 > i3) {
            StringBuilder v4 = DialogStyler.buildStringBuilder("fromIndex: ", i, ", toIndex: ", i2, ", size: ");
            v4.append(i3);
            throw new IndexOutOfBoundsException(v4.toString());
        } else if (i > i2) {
            throw new IllegalArgumentException(K1.MessageFormats.rangeMessage(i, i2, "fromIndex: ", " > toIndex: "));
        }
    }

    /**
     * Scans backward from 22 bytes before the end, where the shortest end record would start, down
     * to length minus 65,558. That range leaves room for the record plus a maximum-length comment.
     * For a 100-byte file, positions 78 down to 0 are checked one byte at a time.
     */
    public static F1.CentralDirectoryInfo findCentralDirectory(RandomAccessFile file) throws IOException {
        long length = file.length();
        long position = length - 22L;
        long lowerBound = 0L;
        if (position < 0L) {
            throw new ZipException("File too short to be a zip file: " + file.length());
        }
        long searchLimit = length - 65558L;
        if (searchLimit >= 0L) {
            lowerBound = searchLimit;
        }
        // End-of-central-directory signature as read in little-endian order
        int signature = Integer.reverseBytes(101010256);
        do {
            file.seek(position);
            if (file.readInt() == signature) {
                // Skips the two disk numbers and the two entry counts, 2 bytes each, to reach the
                // directory size.
                file.skipBytes(2);
                file.skipBytes(2);
                file.skipBytes(2);
                file.skipBytes(2);
                F1.CentralDirectoryInfo info = new F1.CentralDirectoryInfo(0);
                // Size and offset are stored little-endian and unsigned, so the bytes are reversed
                // and masked into a non-negative long; an int read as -1 becomes 4294967295.
                info.size = Integer.reverseBytes(file.readInt()) & 0xffffffffL;
                info.offset = Integer.reverseBytes(file.readInt()) & 0xffffffffL;
                return info;
            }
            position -= 1L;
        } while (position >= lowerBound);
        // Reached when no position in range held the signature, for example when the file is not a
        // ZIP.
        throw new ZipException("End Of Central Directory signature not found");
    }

    /**
     * Returns o when it is non-null, otherwise o2; it throws only when both are null.
     */
    public static Object firstNonNull(Object o, Object o2) {
        if (o != null) {
            return o;
        }
        if (o2 != null) {
            return o2;
        }
        throw new NullPointerException("Both parameters are null");
    }

    /**
     * Clears the unthemed entries of a framework ThemedResourceCache through reflection. Lookup
     * failures are logged and then skipped on later calls. obj must be an instance of that class,
     * because field.get throws an uncaught IllegalArgumentException for other objects.
     */
    public static void flushThemedResourceCache(Object obj) {
        LongSparseArray longSparseArray;
        if (!themedResourceCacheClassChecked) {
            try {
                themedResourceCacheClass = Class.forName("android.content.res.ThemedResourceCache");
            } catch (ClassNotFoundException e) {
                Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", e);
            }
            themedResourceCacheClassChecked = true;
        }
        Class cls = themedResourceCacheClass;
        if (cls != null) {
            if (!unthemedEntriesFieldChecked) {
                try {
                    Field declaredField = cls.getDeclaredField("mUnthemedEntries");
                    unthemedEntriesField = declaredField;
                    declaredField.setAccessible(true);
                } catch (NoSuchFieldException e2) {
                    Log.e("ResourcesFlusher", "Could not retrieve ThemedResourceCache#mUnthemedEntries field", e2);
                }
                unthemedEntriesFieldChecked = true;
            }
            Field field = unthemedEntriesField;
            if (field != null) {
                try {
                    longSparseArray = (LongSparseArray) field.get(obj);
                } catch (IllegalAccessException e3) {
                    Log.e("ResourcesFlusher", "Could not retrieve value from ThemedResourceCache#mUnthemedEntries", e3);
                    longSparseArray = null;
                }
                // A null map, or one that could not be read, is left alone.
                if (longSparseArray != null) {
                    longSparseArray.clear();
                    return;
                }
                return;
            }
            return;
        }
        return;
    }

    /**
     * Switches on the string's hashCode and confirms each case with equals, so a string with a
     * colliding hash still falls through to the exception. Accepted names are SSLv3, TLSv1,
     * TLSv1.1, TLSv1.2 and TLSv1.3; for example "TLSv1.4" throws.
     */
    public static TlsVersion tlsVersionOf(String str) {
        NullChecks.checkParameterNotNull(str, "javaName");
        int hashCode = str.hashCode();
        if (hashCode != 79201641) {
            if (hashCode != 79923350) {
                switch (hashCode) {
                    case -503070503:
                        if (str.equals("TLSv1.1")) {
                            return TlsVersion.TLS_1_1;
                        }
                        break;
                    case -503070502:
                        if (str.equals("TLSv1.2")) {
                            return TlsVersion.TLS_1_2;
                        }
                        break;
                    case -503070501:
                        if (str.equals("TLSv1.3")) {
                            return TlsVersion.TLS_1_3;
                        }
                        break;
                }
            } else if (str.equals("TLSv1")) {
                return TlsVersion.TLS_1_0;
            }
        } else if (str.equals("SSLv3")) {
            return TlsVersion.SSL_3_0;
        }
        throw new IllegalArgumentException("Unexpected TLS version: ".concat(str));
    }

    /**
     * Resolves attribute i in the context's theme. A resource reference is loaded as a color, and
     * an inline value is used as the color directly. The i2 fallback is used only when the
     * attribute does not resolve at all.
     */
    public static int resolveColorAttr(Context context, int i, int i2) {
        TypedValue value = InputCallback.resolveAttribute(context, i);
        Integer num = null;
        if (value != null) {
            int i3 = value.resourceId;
            num = i3 != 0 ? Integer.valueOf(ContextCompat.getColor(context, i3)) : Integer.valueOf(value.data);
        }
        return num != null ? num.intValue() : i2;
    }

    /**
     * Works like resolveColorAttr but has no fallback; the attribute is resolved through
     * resolveRequiredAttribute, which is also given the view's canonical class name.
     */
    public static int resolveViewColor(View view, int i) {
        Context context = view.getContext();
        TypedValue value = InputCallback.resolveRequiredAttribute(view.getContext(), i, view.getClass().getCanonicalName());
        int i2 = value.resourceId;
        return i2 != 0 ? ContextCompat.getColor(context, i2) : value.data;
    }

    /**
     * Keeps one wrapper per holder. The stored wrapper is reused when it wraps an equal database;
     * otherwise a new one replaces it, so switching databases drops the previous wrapper.
     */
    public static X1.FrameworkDatabase obtainDatabaseHolder(LoaderCallback refHolder, SQLiteDatabase sQLiteDatabase) {
        NullChecks.checkParameterNotNull(refHolder, "refHolder");
        Object obj = refHolder.target;
        if (obj != null) {
            X1.FrameworkDatabase existing = (X1.FrameworkDatabase) obj;
            if (existing.database.equals(sQLiteDatabase)) {
                return existing;
            }
        }
        X1.FrameworkDatabase created = new X1.FrameworkDatabase(sQLiteDatabase);
        refHolder.target = created;
        return created;
    }

    /**
     * Any exception from the dialog or the window setup is swallowed here.
     */
    public static void enableEdgeToEdgeFor(android.app.Dialog activityView) {
        try {
            enableEdgeToEdgeOn(activityView.getWindow());
        } catch (Exception unused) {
        }
    }

    /**
     * A null window is only logged. Otherwise it uses the same controller choice as
     * setupFullScreen, hides the bars, and paints the navigation bar black on API 30 and below.
     */
    public static void enableEdgeToEdgeOn(Window window) {
        if (window == null) {
            Log.e("IfSupported", "Window is null");
            return;
        }
        try {
            View decorView = window.getDecorView();
            OptionClickListener.setDecorFitsSystemWindows(window, false);
            LoaderCallback viewHolder = new LoaderCallback(decorView);
            InsetsControllerImpl controller;
            if (Build.VERSION.SDK_INT >= 30) {
                controller = new InsetsControllerImpl(window.getInsetsController(), viewHolder);
                controller.window = window;
            } else if (Build.VERSION.SDK_INT >= 26) {
                controller = new LegacyInsetsControllerImpl(window, viewHolder);
            } else {
                controller = new InsetsControllerImpl(window, viewHolder);
            }
            controller.hideSystemBars();
            controller.setTransientBarsBehavior();
            if (Build.VERSION.SDK_INT <= 30) {
                window.setNavigationBarColor(Color.BLACK);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Runs only while the proxy_notification_initialized preference is false, and nothing here
     * sets it to true.
     */
    public static void initNotificationDelegation(Context context) {
        if (!ProxyPreferences.getPreferences(context).getBoolean("proxy_notification_initialized", false)) {
            // Defaults to true whenever the package manager, app info, meta-data or key is
            // missing, or when the package lookup fails.
            boolean delegationEnabled;
            try {
                Context applicationContext = context.getApplicationContext();
                PackageManager packageManager = applicationContext.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(applicationContext.getPackageName(), 128);
                    if (applicationInfo != null) {
                        BaseBundle metaData = applicationInfo.metaData;
                        if (metaData != null && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                            delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                        } else {
                            delegationEnabled = true;
                        }
                    } else {
                        delegationEnabled = true;
                    }
                } else {
                    delegationEnabled = true;
                }
            } catch (PackageManager.NameNotFoundException unused) {
                delegationEnabled = true;
            }
            // Below Android Q the method stops after creating an already-completed task. From Q
            // on, NotificationDelegateSetup runs synchronously on this thread with the flag and a
            // completion source.
            if (!PlatformVersion.isAtLeastQ()) {
                Tasks.forResult(null);
                return;
            }
            TaskCompletionSource source = new TaskCompletionSource();
            new NotificationDelegateSetup(context, delegationEnabled, source).run();
            source.getTask();
        }
    }

    /**
     * A null activity returns at once. When is_rtl is true in the app's preferences file (default
     * false), it hides the system bars on API 30 and up and forces right-to-left layout on the
     * decor view; exceptions are swallowed.
     */
    public static void applyRtlLayout(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            Boolean bool = Boolean.TRUE;
            new IptvStore(activity, 5);
            SharedPreferences sharedPreferences = activity.getSharedPreferences("APPLICATION_ID_sp_welmetro", 0);
            sharedPreferences.edit();
            if (bool.equals(sharedPreferences.getBoolean("is_rtl", false))) {
                Window window = activity.getWindow();
                if (Build.VERSION.SDK_INT >= 30) {
                    final WindowInsetsController insetsController = window.getInsetsController();
                    // A null insets controller skips hiding the bars, but the layout direction is
                    // still forced.
                    if (insetsController != null) {
                        InsetsControllerApi.prepare(insetsController);
                        insetsController.hide(WindowInsets.Type.systemBars());
                    }
                }
                window.getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * When is_screenshot is true in the same preferences file, it sets FLAG_SECURE, so the
     * window's content cannot be captured in screenshots.
     */
    public static void applySecureFlag(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            Boolean bool = Boolean.TRUE;
            new IptvStore(activity, 5);
            SharedPreferences sharedPreferences = activity.getSharedPreferences("APPLICATION_ID_sp_welmetro", 0);
            sharedPreferences.edit();
            if (bool.equals(sharedPreferences.getBoolean("is_screenshot", false))) {
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Keeps the screen on while this window is visible. A null activity returns at once, and any
     * exception is swallowed.
     */
    public static void keepScreenOn(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception unused) {
        }
    }

    /** Dims what lies behind the window. */
    public static void setWindowDim(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /** The soft keyboard pans the window so the focused field stays in view. */
    public static void setupInputMode(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public static void lockOrientation(Activity activity) {
        // Allows only landscape, with the sensor choosing between the two landscape directions.
        activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }
}
