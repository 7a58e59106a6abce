/*
 * One object serves many unrelated roles: the kind number and the constructor used decide what the
 * untyped target holds, and each method that reads target casts it to the type its role needs. The
 * int-only constructor builds a fresh container or helper per kind, the Context constructor builds
 * preference, memory-sized or context-holder targets, the Uri constructor acquires a
 * content-provider client, the session constructor picks a controller by SDK level, and the header
 * constructor fills a header map. A method that casts target to another type than the one stored
 * throws ClassCastException.
 */
package library.version;

import merging.ChildPeriod;
import merging.MergingPeriod;
import merging.SlotTable;


import session.LegacyController;
import session.ModernController;
import session.SessionArgs;
import session.SessionSpec;
import session.SessionToken;

import loaders.AssetLoader;
import loaders.DirectLoader;
import loaders.ListCallback;
import loaders.LoaderHub;
import loaders.LoaderSource;
import loaders.LockClickListener;
import loaders.MessageCallback;
import loaders.ModelTable;
import loaders.RetryCallback;
import loaders.TableLoader;

import text.OptionCallback;

import callbacks.MessageHandler;

import androidx.core.content.ContextCompat;

import upstream.LoadablePeriod;
import upstream.PeriodCallback;

import clicks.SimpleClickListener;

import dialogs.FragmentRef;
import dialogs.MessageClickListener;

import collect.ArrayFrozenList;
import collect.HeaderMap;
import collect.ListBuilder;
import collect.Arguments;

import memory.SharedBuilder;
import memory.SortCallback;

import androidx.media3.exoplayer.upstream.Loader;

import recycler.BoundsCallback;
import recycler.ItemParams;
import recycler.ListLayout;

import android.app.ActivityManager;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.nemosofts.BaseActivity;

import headers.BackKeyListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.source.TrackGroupArray;

import media.PlayerUtils;
import util.SyncState;

import org.json.JSONException;
import org.json.JSONObject;

import encode.Encoder;
import encode.EncodeOptions;

import stream.StreamTask;

import buffers.ContextHolder;
import buffers.Packet;

import app.fonts.ProviderQuery;

import tasks.TaskHook;

import locks.LoadGate;

import androidx.media3.exoplayer.RendererCapabilities;

import pool.BytePool;

import fetch.AssetFetcher;
import fetch.Fetcher;
import fetch.UriFetcher;

public final class MultiUseAdapter implements PeriodCallback, ProviderQuery, ListCallback, LockClickListener, Encoder, LoaderSource, SimpleClickListener, MessageClickListener, TaskHook, Loader.Callback, BoundsCallback {
    /**
     * Role-specific object; it is null for kind 19 and can be null after the Uri constructor,
     * which close and queryProvider tolerate.
     */
    public Object target;
    public static volatile MultiUseAdapter sharedInstance;
    // Selects which role this instance plays and how target is interpreted
    public int kind;
    public static MultiUseAdapter pendingInstance;

    /**
     * Takes an already-built target, as kind 8 does with an AssetManager; nothing is checked here,
     * so a mismatch appears only when a method casts target.
     */
    public MultiUseAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public RetryCallback createLoader(LoaderHub request) {
        // Kind 8 loads through the AssetManager target and kind 9 through the ModelTable target;
        // every other kind gets a DirectLoader backed by this instance, and the request argument
        // is not consulted.
        switch (kind) {
            case 8:
                return new AssetLoader(0, (AssetManager) target, this);
            case 9:
                return new TableLoader((ModelTable) target, 1);
        }
        return new DirectLoader(this);
    }

    /**
     * Left edge of the child including its decoration inset and left margin: left 100, inset 8 and
     * margin 4 give 88.
     */
    @Override
    public int measureLeftOffset(View child) {
        ViewGroup.MarginLayoutParams layoutParams = (ItemParams) child.getLayoutParams();
        ((ListLayout) target).getClass();
        return child.getLeft() - ((ItemParams) child.getLayoutParams()).decorInsets.left - layoutParams.leftMargin;
    }

    /**
     * Builds a content fetcher over the ContentResolver target for the given Uri, with mode
     * argument 1.
     */
    @Override
    public Fetcher createContentSource(Uri uri) {
        return new UriFetcher((ContentResolver) target, uri, 1);
    }

    /**
     * Releases the client from the Uri constructor; a null client, which
     * acquireUnstableContentProviderClient returns when no provider matches, makes this a no-op.
     */
    @Override
    public void close() {
        ContentProviderClient contentProviderClient = (ContentProviderClient) target;
        if (contentProviderClient == null) {
            return;
        }
        contentProviderClient.release();
    }

    @Override
    public Loader.LoadErrorAction onLoadError(Loader.Loadable loadable, long loadDurationMs, long totalBytesLoaded, IOException error, int errorCount) {
        StreamTask sampleStream = (StreamTask) target;
        sampleStream.source.reportError(error);
        // The error is passed on to the stream's source, and DONT_RETRY is returned so the
        // loader does not retry or fail on its own.
        return Loader.DONT_RETRY;
    }

    /**
     * Reports the merging period itself, not the finished child, to its callback through
     * onChildUpdated; the loadable must be a ChildPeriod or the cast throws.
     */
    @Override
    public void onLoadComplete(LoadablePeriod loadable) {
        ChildPeriod mediaPeriod = (ChildPeriod) loadable;
        MergingPeriod mergingMediaPeriod = (MergingPeriod) target;
        mergingMediaPeriod.callback.onChildUpdated(mergingMediaPeriod);
    }

    /**
     * Cancellation changes nothing here.
     */
    @Override
    public void onLoadCanceled(Loader.Loadable loadable, long loadDurationMs, long totalBytesLoaded, boolean released) {

    }

    /**
     * Adds one value under a header name: both sides are trimmed, the name is normalized, and the
     * pair is checked before anything is stored. The HeaderMap inside the BackKeyListener target
     * is created on first use, and each new name gets a ListBuilder sized for 4 values. A repeated
     * name adds its value to the same builder, so two calls with the same name keep both values.
     */
    public void addHeader(String name, String value) {
        name = OptionCallback.normalize(name.trim());
        String value2 = value.trim();
        BackKeyListener deviceColorMode = (BackKeyListener) this.target;
        deviceColorMode.getClass();
        Arguments.checkEntry(name, value2);
        HeaderMap g = deviceColorMode.map;
        if (g == null) {
            g = HeaderMap.create();
            deviceColorMode.map = g;
        }
        ListBuilder f = (ListBuilder) g.get(name);
        if (f == null) {
            ArrayFrozenList emptySeq = ArrayFrozenList.EMPTY;
            Arguments.checkNonNegative(4, "expectedSize");
            f = new ListBuilder(4);
            g = deviceColorMode.map;
            if (g == null) {
                g = HeaderMap.create();
                deviceColorMode.map = g;
            }
            g.put(name, f);
        }
        f.add(value2);
    }

    /**
     * Splits each line at the first colon and drops at most one whitespace after it; the limit of
     * 2 keeps later colons in the value, and addHeader trims any further spaces. "Range: npt=0:30"
     * gives name "Range" and value "npt=0:30", "Key:" gives an empty value, and a line with no
     * colon is skipped without error.
     */
    public void addHeaders(List<String> headerLines) {
        for (int i = 0; i < headerLines.size(); i = i + 1) {
            String headerLine = headerLines.get(i);
            int i2 = PlayerUtils.SDK_INT;
            String[] split = headerLine.split(":\\s?", 2);
            if (split.length != 2) {
            } else {
                i2 = 0;
                String name = split[i2];
                String value = split[1];
                addHeader(name, value);
            }
        }
    }

    /**
     * Start bound taken from the list target's start padding; getRemainingCount supplies the
     * matching end bound.
     */
    @Override
    public int getCount() {
        return ((ListLayout) target).startPadding();
    }

    /**
     * Stores an integer under name in the JSONObject target, turning the checked JSONException
     * into a RuntimeException that names the key and value.
     */
    public void putJsonValue(int value, String name) {
        try {
            ((JSONObject) target).put(name, value);
        } catch (JSONException e) {
            throw new RuntimeException("Illegal JSON value " + name + ": " + value);
        }
    }

    /**
     * Removes every key and writes synchronously with commit, holding this instance's lock, the
     * same lock the kind-18 constructor holds while checking whether the preferences are empty.
     */
    synchronized public void clearPreferences() {
        ((SharedPreferences) target).edit().clear().commit();
    }

    /**
     * Returns a read-only view of the HashSet target rather than a copy, so later additions show
     * through; the set's lock is held only while the view is made, and
     * LibraryVersionContainer.describe reads it on each call.
     */
    public Set<LibraryVersion> snapshot() {
        synchronized ((HashSet<LibraryVersion>) target) {
            return Collections.unmodifiableSet((HashSet<LibraryVersion>) target);
        }
    }

    /**
     * Queries with the fixed selection "query = ?" bound to selectionArgs and no sort order; null
     * comes back both when no client was acquired and when the remote call throws RemoteException,
     * which is logged as a warning.
     */
    @Override
    public Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) target;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    /**
     * Packet pool over the ArrayDeque target: takes the oldest recycled Packet or makes a new one
     * when the pool is empty, with all pool access locking the deque.
     */
    public Packet obtainBuffer() {
        synchronized ((ArrayDeque<Packet>) target) {
            Packet localPacket = ((ArrayDeque<Packet>) target).poll();
            if (localPacket == null) {
                return new Packet();
            }
            return localPacket;
        }
    }

    /**
     * End bound: the target's width minus its end padding, so width 1080 and padding 16 give 1064.
     */
    @Override
    public int getRemainingCount() {
        return ((ListLayout) target).width - ((ListLayout) target).endPadding();
    }

    /**
     * Keeps at most 10 pooled packets; with 10 already held, the returned packet is not stored and
     * is left to the garbage collector.
     */
    public void recycleBuffer(Packet packet) {
        synchronized ((ArrayDeque<Packet>) target) {
            if (((ArrayDeque<Packet>) target).size() < 10) {
                ((ArrayDeque<Packet>) target).offer(packet);
            }
        }
    }

    /**
     * Ignores target and builds an asset fetcher from the given manager and path, with mode
     * argument 0.
     */
    @Override
    public Fetcher createAssetSource(AssetManager assetManager, String assetPath) {
        return new AssetFetcher(assetManager, assetPath, 0);
    }

    /**
     * Counts one more child as prepared on the MergingPeriod target; only when pendingChildren
     * falls to zero or below are the track groups of all children joined and onReady sent.
     * Children are walked twice, first to size the array and then to fill it in children order:
     * children with 2 and 3 groups give 5 entries, the first child at 0 to 1 and the second at 2
     * to 4. A call after the count has reached zero builds and reports the array again.
     */
    public void finishLoading() {
        MergingPeriod mergingMediaPeriod = (MergingPeriod) target;
        mergingMediaPeriod.pendingChildren = mergingMediaPeriod.pendingChildren - 1;
        if (mergingMediaPeriod.pendingChildren <= 0) {
            // Once every child is prepared, gather all their groups into one array
            int groupCount = 0;
            for (ChildPeriod childPeriod : mergingMediaPeriod.children) {
                childPeriod.checkPrepared();
                groupCount += childPeriod.groups.length;
            }
            TrackGroup[] trackGroupArr = new TrackGroup[groupCount];
            int i = 0;
            for (ChildPeriod childPeriod2 : mergingMediaPeriod.children) {
                childPeriod2.checkPrepared();
                int length = childPeriod2.groups.length;
                for (int i2 = 0; i2 < length; i2++) {
                    childPeriod2.checkPrepared();
                    trackGroupArr[i] = childPeriod2.groups.get(i2);
                    i++;
                }
            }
            mergingMediaPeriod.trackGroups = new TrackGroupArray(trackGroupArr);
            mergingMediaPeriod.callback.onReady(mergingMediaPeriod);
        }
    }

    /**
     * Load starts need no action.
     */
    @Override
    public void onLoadStarted(Loader.Loadable loadable, long loadDurationMs, long totalBytesLoaded, int bytesLoaded) {
    }

    /**
     * Looks up the child view at position in the list target.
     */
    @Override
    public View findViewAt(int position) {
        return ((ListLayout) target).childAt(position);
    }

    /**
     * Kind 23 appends the FragmentRef target as {fragment=...} after Object's text; all other
     * kinds return Object's text alone.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 23:
                return super.toString() + "{fragment=" + (FragmentRef) target + "}";
        }
        return super.toString();
    }

    /**
     * Copies the InputStream in data into file, replacing its contents, through a 65536-byte
     * buffer borrowed from the BytePool target; options are not consulted. It returns true only
     * when the copy and close both finish, while an IOException is logged at debug level 3 when
     * enabled and yields false. Any other throwable closes the stream, returns the buffer and is
     * rethrown, so the buffer goes back to the pool on every path. The input stream stays open for
     * the caller.
     */
    @Override
    public boolean writeStream(Object data, File file, EncodeOptions options) {
        Object object = data;
        InputStream inputStream = (InputStream) object;
        BytePool arrayPool = (BytePool) target;
        byte[] buffer = (byte[]) arrayPool.obtain(65536, byte[].class);
        OutputStream os = null;
        boolean z = false;
        try {
            os = (OutputStream) new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    os.close();
                    break;
                }
                os.write(buffer, 0, read);
            }
            os.close();
            z = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } catch (Throwable th) {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException unused) {
                }
            }
            arrayPool.release(buffer);
            throw th;
        }
        // Closing an already closed FileOutputStream has no effect, so this close matters only
        // when the copy stopped on an IOException.
        if (os != null) {
            try {
                os.close();
            } catch (IOException unused2) {
            }
        }
        arrayPool.release(buffer);
        return z;
    }

    /**
     * Right edge including the decoration inset and right margin: right 500, inset 8 and margin 4
     * give 512.
     */
    @Override
    public int measureRightOffset(View child) {
        ViewGroup.MarginLayoutParams layoutParams = (ItemParams) child.getLayoutParams();
        ((ListLayout) target).getClass();
        return ((ItemParams) child.getLayoutParams()).decorInsets.right + child.getRight() + layoutParams.rightMargin;
    }

    /**
     * Finishes the StreamTask target only while LoadGate.open is true, read under LoadGate.lock;
     * when the gate is closed the source receives an IOException wrapping a
     * ConcurrentModificationException and finish is not called.
     */
    @Override
    public void onLoadCompleted(Loader.Loadable loadable, long loadDurationMs, long totalBytesLoaded) {
        StreamTask sampleStream = (StreamTask) target;
        boolean open;
        synchronized (LoadGate.lock) {
            open = LoadGate.open;
        }
        if (!open) {
            sampleStream.source.reportError(new IOException(new ConcurrentModificationException()));
            return;
        }
        sampleStream.finish();
    }

    /**
     * Takes and releases the target's monitor at once, blocking until any thread holding that lock
     * leaves its synchronized block and making that thread's earlier writes visible here; a null
     * target throws NullPointerException.
     */
    public void syncOnTarget() {
        synchronized (target) {
        }
    }

    /**
     * A null or non-image sampleMimeType gives create(0, ...), a supported image type gives
     * create(4, ...), and any other image type gives create(1, ...). JPEG, WebP, BMP and PNG need
     * no SDK check, HEIC and HEIF need SDK 26 and AVIF needs 34. So image/heic on SDK 25 maps to
     * index 1, fails its check and falls through to create(1, ...), as does image/gif, which stays
     * at -1.
     */
    public int resolveImageFormat(Format videoSize) {
        String mimeType = videoSize.sampleMimeType;
        if (mimeType != null && MimeTypes.isImage(mimeType)) {
            int i2 = PlayerUtils.SDK_INT;
            String str = videoSize.sampleMimeType;
            str.getClass();
            int sdkInt = PlayerUtils.SDK_INT;
            int i = -1;
            switch (str) {
                case "image/avif":
                    i = 0;
                    break;
                case "image/heic":
                    i = 1;
                    break;
                case "image/heif":
                    i = 2;
                    break;
                case "image/jpeg":
                    i = 3;
                    break;
                case "image/webp":
                    i = 4;
                    break;
                case "image/bmp":
                    i = 5;
                    break;
                case "image/png":
                    i = 6;
                    break;
                default:
                    break;
            }
            // AVIF and HEIC/HEIF are only handled from certain platform levels on
            switch (i) {
                case 0:
                    if (sdkInt >= 34) {
                        return RendererCapabilities.create(4, 0, 0, 0);
                    }
                    break;
                case 1:
                case 2:
                    if (sdkInt >= 26) {
                        return RendererCapabilities.create(4, 0, 0, 0);
                    }
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                    return RendererCapabilities.create(4, 0, 0, 0);
                default:
                    break;
            }
            return RendererCapabilities.create(1, 0, 0, 0);
        } else {
            return RendererCapabilities.create(0, 0, 0, 0);
        }
    }

    /**
     * Starts a header set through kind 14, whose BackKeyListener target holds the map, then adds
     * User-Agent, a CSeq equal to capacity and, only when transport is non-null, Session; capacity
     * 2 yields CSeq "2".
     */
    public MultiUseAdapter(int capacity, String userAgent, String transport) {
        this(14);
        addHeader("User-Agent", userAgent);
        addHeader("CSeq", String.valueOf(capacity));
        if (transport != null) {
            addHeader("Session", transport);
        }
    }

    /**
     * Acquires an unstable provider client for the Uri, which close releases; target stays null
     * when no provider matches.
     */
    public MultiUseAdapter(Context context, Uri uri) {
        kind = 26;
        target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public MultiUseAdapter(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 18:
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
                target = sharedPreferences;
                // The marker file lives in the no-backup directory, which Android backup does not
                // restore, so creating it now while the preferences already hold entries means
                // they came back from a restore and are cleared. If the file exists or creation
                // fails, nothing is cleared; a creation IOException is only logged at debug level.
                File noBackupFilesDir = ContextCompat.getNoBackupFilesDir(context);
                File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
                if (!file.exists()) {
                    try {
                        if (file.createNewFile()) {
                            boolean isEmpty;
                            synchronized (this) {
                                isEmpty = sharedPreferences.getAll().isEmpty();
                            }
                            if (!isEmpty) {
                                Log.i("FirebaseMessaging", "App restored, clearing state");
                                clearPreferences();
                            }
                        }
                    } catch (IOException e2) {
                        if (Log.isLoggable("FirebaseMessaging", 3)) {
                            String valueOf = String.valueOf(e2.getMessage());
                            // String.valueOf turns a null message into "null", so the bare prefix
                            // is used only for an empty message.
                            Log.d("FirebaseMessaging", valueOf.length() != 0 ? "Error creating file in no backup dir: ".concat(valueOf) : new String("Error creating file in no backup dir: "));
                        }
                    }
                }
                return;
            case 24:
                StringBuilder stringBuilder = SharedBuilder.builder;
                ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
                // Heap budget in bytes: the memory class in megabytes, or the large class when
                // application flag bit 1048576 is set, times 1048576; one seventh sizes the
                // SortCallback, so a 256 MB class gives 38347922.
                long memoryClassBytes = ((context.getApplicationInfo().flags & 1048576) != 0
                        ? activityManager.getLargeMemoryClass() : activityManager.getMemoryClass()) * 1048576L;
                target = new SortCallback((int) (memoryClassBytes / 7));
                return;
            // Any other kind wraps the context in a ContextHolder with argument 0.
            default:
                target = new ContextHolder(context, 0);
        }
    }

    /**
     * Builds a fresh target for kinds that need no outside object; kind 19 leaves target null and
     * any unlisted kind gets an empty HashSet, the type snapshot expects.
     */
    public MultiUseAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 22:
                target = new SyncState();
                return;
            case 10:
                target = new MessageCallback(500L);
                return;
            case 9:
                target = new ModelTable(7);
                return;
            case 5:
                target = new SlotTable(3);
                return;
            case 19:
                return;
            // Kind 3 is the Packet pool used by obtainBuffer and recycleBuffer.
            case 3:
                target = new ArrayDeque<>();
                return;
            // Kind 14 holds the header map that addHeader fills.
            case 14:
                target = new BackKeyListener(16, false);
                return;
            case 16:
                target = new Object();
                new Handler(Looper.getMainLooper(), new MessageHandler(this, 0));
                return;
            case 20:
                JSONObject jSONObject = new JSONObject();
                // target must be set before putJsonValue runs, because that method casts target to
                // JSONObject.
                this.target = jSONObject;
                putJsonValue(0, "autoplay");
                putJsonValue(0, "mute");
                putJsonValue(0, "controls");
                putJsonValue(1, "enablejsapi");
                putJsonValue(0, "fs");
                try {
                    // origin is a string value, so it is stored directly with the same error
                    // wrapping putJsonValue uses.
                    jSONObject.put("origin", "https://www.youtube.com");
                } catch (JSONException e) {
                    throw new RuntimeException("Illegal JSON value origin: https://www.youtube.com");
                }
                putJsonValue(0, "rel");
                putJsonValue(3, "iv_load_policy");
                putJsonValue(0, "cc_load_policy");
                return;
            case 25:
                target = new CopyOnWriteArrayList<>();
                return;
            default:
                target = new HashSet<>();
        }
    }

    /**
     * Requires a non-null session token from the args' SessionSpec and builds a ModernController
     * on SDK 29 and above, a LegacyController below.
     */
    public MultiUseAdapter(BaseActivity activity, SessionArgs args) {
        kind = 7;
        SessionToken token = ((SessionSpec) args.spec).token;
        if (token == null) {
            throw new IllegalArgumentException("sessionToken must not be null");
        }
        Collections.synchronizedSet(new HashSet<>());
        if (Build.VERSION.SDK_INT >= 29) {
            target = new ModernController(activity, token);
        } else {
            target = new LegacyController(activity, token);
        }
    }
}
