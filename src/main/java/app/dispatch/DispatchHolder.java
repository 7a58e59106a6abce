/*
 * Bundles many unrelated behaviours behind two untyped slots, first and second, whose contents are
 * chosen by the integer kind each constructor sets. Each constructor fills the slots with the
 * objects one group of methods casts them back to, so a method called on an instance built for
 * another kind fails at the cast or on a null slot. The groups cover a tag query on a work
 * database, building HTTP-backed data sources, preparing and resuming RTSP playback, digest-based
 * cache keys with a pooled digest, a keyed registry search, queued DRM provisioning, load and
 * observer callbacks, event serialization and constraint-set XML parsing. toString also branches
 * on kind.
 */
package app.dispatch;

import library.version.MultiUseAdapter;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.A_2;
import androidx.lifecycle.B_2;
import androidx.media3.common.C;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.t_2;
import androidx.work.v_2;
import androidx.work.w_2;

import bitmap.BitmapEncoder;
import bitmap.BitmapResource;

import collect.Arguments;
import collect.ArrayFrozenList;
import collect.CapacityMath;
import collect.FrozenList;
import collect.ListCursor;

import constraint.ConstraintEntry;
import constraint.ConstraintGroup;
import constraint.CustomAttributes;

import creators.Creator;

import digest.DigestHolder;

import dispose.Cancellable;

import drm.KeySession;
import drm.PendingRequest;
import drm.ProvisionRequest;

import encode.DigestKey;
import encode.EncodeOptions;
import encode.ResourceWriter;

import io.reactivex.exceptions.CompositeException;

import androidx.arch.core.executor.ArchTaskExecutor;

import fetch.FetchCallback;
import fetch.Fetcher;

import app.media.ParserException;

import functions.ErrorConsumer;

import future.SettableOutcome;

import androidx.core.graphics.Insets;

import app.net.request.RequestBuilder;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import load.DiskStrategy;
import load.ResourceRef;
import load.SourceKey;
import load.SourceLoader;

import loading.LoadRecord;

import androidx.media3.common.util.Assertions;
import media.PlayerUtils;

import metadata.EventRecord;

import model.LoadTarget;

import observers.ErrorHookSource;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import pool.BitmapPool;

import pooling.ObjectPool;

import reactive.ResultObserver;

import recycle.PoolFactory;

import registry.Entry;

import headers.HeaderMap;

import rpc.CallStatus;

import app.rtsp.RtspHeaders;
import rtsp.MediaDescriptor;
import rtsp.PlaybackPeriod;
import rtsp.RtspSource;
import app.rtsp.RtspClient;
import rtsp.SessionDescriptor;
import rtsp.TrackLoadable;
import rtsp.TrackLoader;
import rtsp.TrackSpec;
import app.rtsp.RtspRange;

import solver.GoalRow;
import solver.StrengthVariable;
import solver.TextUtil;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;

import sql.QueryStatement;

import support.Failures;
import support.OperationState;

import text.PlayerFactory;

import util.Hex;
import util.LruStore;

import app.net.http.Url;

/**
 * Each interface method assumes the slots hold what its matching constructor stored: getStrategy
 * and encode need a BitmapPool and BitmapEncoder, createDataSource a Context and HTTP factory, the
 * ResultObserver methods a downstream observer, and the FetchCallback methods a LoadTarget and
 * SourceLoader.
 */
public final class DispatchHolder implements ResourceWriter, w_2, DataSource.Factory, ResultObserver, FetchCallback {
    /**
     * Kind-specific payload; its type is fixed by the constructor that set kind and is cast back
     * by the methods for that kind.
     */
    public Object first;
    /**
     * Second kind-specific payload, read and cast the same way as first.
     */
    public Object second;

    // Selects which of the behaviours below this instance provides.
    public int kind;

    // Counts the chunks needed to hold the given number of entities.
    public static int countChunks(int totalNumEntities, int entitiesPerChunk) {
        int extraParts = 0;
        int partitions = 0;

        // Fills chunks one entity at a time; when a chunk reaches entitiesPerChunk it is closed
        // and counting restarts, e.g. 10 entities at 4 per chunk close chunks after the 4th and
        // 8th, leaving extraParts at 2.
        for (int i = 0; i < totalNumEntities; i++) {
            extraParts++;
            if (extraParts == entitiesPerChunk) {
                partitions++;
                extraParts = 0;
                continue;
            }
            // extraParts only exceeds entitiesPerChunk when entitiesPerChunk is zero or negative,
            // since a positive limit is caught by the equality test first.
            if (extraParts > entitiesPerChunk) {
                partitions++;
                extraParts = 1;
            }
        }
        // A partly filled last chunk still counts, so the example of 10 at 4 returns 3, and zero
        // entities return 0.
        return extraParts > 0 ? partitions + 1 : partitions;
    }

    public DispatchHolder(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Sets only kind and leaves both slots null.
     */
    public DispatchHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Takes second before first in its parameter list, unlike the three-argument constructor.
     */
    public DispatchHolder(Object second, Object first, int kind, boolean flag) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * The application context is stored instead of the given one, so the holder does not keep a
     * shorter-lived context alive. Kind 16 prepares createDataSource; any other kind gets an empty
     * list plus the context.
     */
    public DispatchHolder(Context context, int i) {
        this.kind = i;
        switch (i) {
            default:
                this.first = new ArrayList();
                this.second = context.getApplicationContext();
                break;
            case 16:
                this.first = context.getApplicationContext();
                this.second = new DefaultHttpDataSource.Factory();
                break;
        }
    }

    /**
     * Each case builds the containers the matching methods cast to, so an unlisted kind falls to
     * the default cache-and-pool pair used by getOrComputeKey and hexDigest.
     */
    public DispatchHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 13:
                this.first = new B_2();
                this.second = new SettableOutcome();
                // Runs after both slots are set, because setState casts first and second
                // immediately.
                setState(w_2.f);
                break;
            case 12:
                // The data stream wraps the same buffer kept in first, so serialize can reset
                // first and read back what second wrote.
                ByteArrayOutputStream memoryBuffer = new ByteArrayOutputStream(512);
                this.first = memoryBuffer;
                this.second = new DataOutputStream(memoryBuffer);
                break;
            case 20:
                this.first = new HashSet();
                break;
            case 7:
                this.first = new SparseIntArray();
                this.second = new SparseIntArray();
                break;
            case 6:
                this.first = new ArrayList();
                this.second = new HashMap();
                break;
            default:
                // The store of 1000 caches computed keys and the thread-safe pool of 10 lends
                // digest holders to hexDigest.
                this.first = new LruStore(1000L);
                this.second = PoolFactory.threadSafe(10, new Creator(3));
                break;
        }
    }

    public DispatchHolder(WorkDatabase_Impl database) {
        this.kind = 0;
        this.first = database;
        // The database kept in first is what queryTags casts back and queries.
        this.second = new ActivityClickListener(database, 6);
        new RetryClickListener(database, 16);
    }

    public DispatchHolder(RequestBuilder callback) {
        this.kind = 10;
        Url url = callback.url;
        this.first = url;
        HeaderMap body = (HeaderMap) callback.headers;
        // getClass throws a NullPointerException here if the headers are null, before build is
        // called on them.
        body.getClass();
        this.second = body.build();
    }

    public DispatchHolder(GoalRow constraintWidget) {
        this.kind = 19;
        this.second = constraintWidget;
    }

    public DispatchHolder(CallStatus status, Object value) {
        this.kind = 9;
        android.support.v4.media.session.b_2.k(status, "status");
        this.first = status;
        this.second = value;
    }

    /**
     * Same layout as the context constructor's kind 16 case, but with a caller-supplied HTTP
     * factory.
     */
    public DispatchHolder(Context context, DefaultHttpDataSource.Factory builder) {
        this.kind = 16;
        this.first = context.getApplicationContext();
        this.second = builder;
    }

    public DispatchHolder(ArrayFrozenList items, int[] values) {
        this.kind = 15;
        this.first = FrozenList.copyOf(items);
        this.second = values;
    }

    /**
     * Kind 3 serves prepareTracks and resume, which read the client from second.
     */
    public DispatchHolder(RtspClient client) {
        this.kind = 3;
        this.second = client;
        this.first = PlayerUtils.createHandler(null);
    }

    public final ArrayList queryTags(String str) {
        // The statement has one parameter, the work spec id; a null id is bound as SQL NULL.
        QueryStatement statement = QueryStatement.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        WorkDatabase database = (WorkDatabase_Impl)this.first;
        database.b();
        Cursor cursor = database.m(statement);
        // The cursor and the statement are released in finally, so they are freed even if reading
        // a row throws.
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL tag column becomes a null list element rather than being skipped, so the
                // list size always equals the row count.
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public final DataSource createDataSource() {
        // DefaultDataSource routes remote URIs to the given HTTP source and serves local schemes
        // such as files, assets and content URIs itself, which is why it needs the context.
        DataSource source = ((DefaultHttpDataSource.Factory)this.second).createDataSource();
        Context context = (Context)this.first;
        return new DefaultDataSource(context, source);
    }

    /**
     * Resets only the first counter array; the second one built for kind 7 keeps its entries.
     */
    public final void clearCounts() {
        ((SparseIntArray)this.first).clear();
    }

    public final void setState(OperationState state) {
        A_2 liveData = (B_2)this.first;
        boolean pending = false;
        // The check and the write share the lock so that only the call finding f at A_2.k posts
        // liveData.j; calls made before that post runs only replace f and schedule nothing more.
        synchronized (liveData.a) {
            if (liveData.f == A_2.k) {
                pending = true;
            }
            liveData.f = state;
        }
        if (pending) {
            ArchTaskExecutor.getInstance().postToMainThread(liveData.j);
        }
        // A v_2 state completes the outcome with the state itself, a t_2 completes it
        // exceptionally with its b field, and any other state only updates first.
        if (state instanceof v_2) {
            ((SettableOutcome)this.second).set((v_2)state);
            return;
        }
        if (state instanceof t_2) {
            t_2 failure = (t_2)state;
            ((SettableOutcome)this.second).setException(failure.b);
        }
    }


    public final void prepareTracks(ResponseHolder response) {
        RtspRange rangeC = RtspRange.DEFAULT;
        // A missing range attribute leaves the default range; a malformed one reports an SDP error
        // and returns before any track is built.
        String rangeValue = ((SessionDescriptor)response.second).attributes.get("range");
        RtspClient playerImplRtsp = (RtspClient)this.second;
        if (rangeValue != null) {
            try {
                rangeC = RtspRange.parse(rangeValue);
            } catch (ParserException failure) {
                playerImplRtsp.listener.onSessionFailed("SDP format error.", failure);
                return;
            }
        }
        Uri uri = playerImplRtsp.uri;
        Arguments.checkNonNegative(4, "initialCapacity");
        Object[] tracks = new Object[4];
        int trackCount = 0;
        // Collects a TrackSpec for each media description whose encoding is in the listed set;
        // descriptions with any other encoding are skipped without error.
        for (int i = 0; i < ((SessionDescriptor)response.second).mediaDescriptions.count; i++) {
            MediaDescriptor description = (MediaDescriptor)((SessionDescriptor)response.second).mediaDescriptions.get(i);
            String str = description.rtpMap.encoding;
            // Encodings are upper-cased first, so an rtpmap of h264 matches the H264 case.
            String encoding = PlayerFactory.toUpperAscii(str);
            encoding.getClass();
            switch (encoding) {
                case "AC3":
                case "AMR-WB":
                case "AMR":
                case "L8":
                case "L16":
                case "MP4A-LATM":
                case "MP4V-ES":
                case "H263-1998":
                case "H263-2000":
                case "H264":
                case "H265":
                case "MPEG4-GENERIC":
                case "OPUS":
                case "PCMA":
                case "PCMU":
                case "VP8":
                case "VP9":
                    TrackSpec trackSpec = new TrackSpec((RtspHeaders)response.first, description, uri);
                    int needed = trackCount + 1;
                    // The array starts at 4 slots and is copied to a larger one only when the next
                    // track would not fit, e.g. adding a fifth track grows it past 4.
                    int capacity = CapacityMath.expandedCapacity(tracks.length, needed);
                    if (capacity > tracks.length) {
                        tracks = Arrays.copyOf(tracks, capacity);
                    }
                    tracks[trackCount] = trackSpec;
                    trackCount = needed;
                    break;
                default:
                    break;
            }
        }
        ArrayFrozenList trackGroups = FrozenList.fromArray(trackCount, tracks);
        // When every description was skipped the session fails with no playable track, and no
        // loaders are started.
        if (trackGroups.isEmpty()) {
            playerImplRtsp.listener.onSessionFailed("No playable track.", null);
            return;
        }
        PlaybackPeriod rtpPacketStreamDump = playerImplRtsp.listener.first;
        rtpPacketStreamDump.getClass();
        // Each track gets a loader carrying its index in trackGroups, and loading starts as soon
        // as it is registered with the period.
        for (int i2 = 0; i2 < trackGroups.count; i2++) {
            TrackSpec track = (TrackSpec)trackGroups.get(i2);
            TrackLoader eventListener = new TrackLoader(rtpPacketStreamDump, track, i2, rtpPacketStreamDump.channelFactory);
            rtpPacketStreamDump.trackLoaders.add(eventListener);
            TrackLoadable loader = eventListener.loadInfo.loadable;
            eventListener.loader.startLoading(loader, rtpPacketStreamDump.loaderCallback, 0);
        }
        MultiUseAdapter multiUseAdapter = rtpPacketStreamDump.timelineListener;
        long startTimeUs = rangeC.startTimeMs;
        long endTimeUs = rangeC.stopTimeMs;
        // The duration is the range's stop minus start, converted from milliseconds to
        // microseconds, e.g. start 0 and stop 10000 give 10,000,000.
        long durationMs = PlayerUtils.msToUs(endTimeUs - startTimeUs);
        RtspSource pcapDump = (RtspSource)multiUseAdapter.target;
        pcapDump.timelineDuration = durationMs;
        // An unset stop time makes the timeline live and not seekable; a set stop makes it
        // seekable and not live.
        pcapDump.seekable = !(endTimeUs == C.TIME_UNSET);
        pcapDump.live = endTimeUs == C.TIME_UNSET;
        pcapDump.placeholder = false;
        pcapDump.refreshTimeline();
        // Set last, after the timeline is refreshed and every loader has started.
        playerImplRtsp.tracksReady = true;
    }

    public final String hexDigest(DigestKey key) {
        // The digest holder is borrowed from the pool in second and returned in finally, even if
        // hashing throws.
        DigestHolder holder = (DigestHolder)((ObjectPool)this.second).acquire();
        try {
            key.updateDigest(holder.digest);
            // MessageDigest.digest returns the hash and resets the digest, so the borrowed holder
            // is ready for its next user.
            byte[] bytes = holder.digest.digest();
            char[] buffer = Hex.BUFFER;
            // Hex.BUFFER is one static array shared by all callers, so filling it and copying it
            // into a String must happen under its lock.
            synchronized (buffer) {
                for (int i = 0; i < bytes.length; i++) {
                    byte value = bytes[i];
                    int i2 = i * 2;
                    char[] digits = Hex.DIGITS;
                    // Masking with 255 stops a negative byte from sign-extending: byte 0xAF is
                    // -81, becomes 175, and yields DIGITS[10] then DIGITS[15] for its low 4 bits.
                    buffer[i2] = digits[(value & 255) >>> 4];
                    buffer[i2 + 1] = digits[value & 15];
                }
                // The String is built from the whole buffer, so its length is the buffer's length,
                // not twice bytes.length.
                String someDigest = new String(buffer);
                return someDigest;
            }
        } finally {
            ((ObjectPool)this.second).release(holder);
        }
    }

    public final Boolean handleBackKey(KeyEvent keyEvent) {
        // Key code 4 is the back key and action 1 is key-up, so only releasing back reaches the
        // listener; any other key or key-down returns null.
        if (keyEvent != null && keyEvent.getKeyCode() == 4) {
            if (keyEvent.getAction() == 1) {
                View.OnClickListener onClickListener = (View.OnClickListener)this.second;
                if (onClickListener != null) {
                    ViewGroup container = (ViewGroup)this.first;
                    onClickListener.onClick(container);
                    // TRUE means the listener in second was invoked with the container in first;
                    // FALSE means back was released with no listener set.
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            }
            return null;
        }
        return null;
    }

    @Override
    public final void onDataReady(Object obj) {
        SourceLoader pcapFileWriter = (SourceLoader)this.second;
        LoadTarget target = (LoadTarget)this.first;
        LoadTarget current = pcapFileWriter.loadingData;
        // Drops the result when the loader has moved to a different target or cleared it, so a
        // stale fetch never reaches the callback.
        if (current == null || current != target) {
            return;
        }
        DiskStrategy strategy = pcapFileWriter.helper.cacheStrategy;
        // Null data, or a source type the disk strategy will not cache, goes straight to the
        // callback under the original key.
        if (obj == null || !strategy.isCacheable(target.fetcher.getSourceType())) {
            DigestKey sourceKey = target.sourceKey;
            Fetcher fetcher = target.fetcher;
            int sourceType = fetcher.getSourceType();
            SourceKey originalKey = pcapFileWriter.originalKey;
            pcapFileWriter.callback.onFetchReady(sourceKey, obj, fetcher, sourceType, originalKey);
            return;
        }
        // Cacheable data is parked in pendingData and the callback is asked to reschedule instead
        // of receiving it now.
        pcapFileWriter.pendingData = obj;
        pcapFileWriter.callback.reschedule();
    }

    @Override
    public final void onLoadFailed(Exception exc) {
        SourceLoader pcapFileWriter = (SourceLoader)this.second;
        LoadTarget target = (LoadTarget)this.first;
        LoadTarget current = pcapFileWriter.loadingData;
        // The same staleness check as onDataReady; only a failure for the current target is
        // reported.
        if (current != null && current == target) {
            SourceKey originalKey = pcapFileWriter.originalKey;
            Fetcher fetcher = target.fetcher;
            int sourceType = fetcher.getSourceType();
            pcapFileWriter.callback.onFetchFailed(originalKey, exc, fetcher, sourceType);
        }
    }

    @Override
    public final int getStrategy(EncodeOptions options) {
        // Returns 2 for every options value.
        return 2;
    }

    @Override
    public final boolean encode(Object obj, File file, EncodeOptions options) {
        // Unwraps the drawable to its bitmap and wraps it with the pool from first, so the
        // BitmapEncoder in second encodes it like a plain bitmap.
        Bitmap bitmap = ((BitmapDrawable)((ResourceRef)obj).get()).getBitmap();
        BitmapPool resource = (BitmapPool)this.first;
        BitmapResource drawableBytesTranscoder1 = new BitmapResource(resource, bitmap);
        BitmapEncoder drawableBytesTranscoder = (BitmapEncoder)this.second;
        return drawableBytesTranscoder.encode(drawableBytesTranscoder1, file, options);
    }


    @Override
    public final void onSubscribe(Cancellable cancellable) {
        ((ResultObserver)this.first).onSubscribe(cancellable);
    }

    public final synchronized List listForKey(String key) {
        // Each key is recorded once, in first-use order, and that order decides the search order
        // in findAssignable.
        if (!((ArrayList)this.first).contains(key)) {
            ((ArrayList)this.first).add(key);
        }
        // The stored list itself is returned, so entries the caller adds to it become part of the
        // registry.
        List<Entry> list = (List)((HashMap)this.second).get(key);
        if (list == null) {
            list = new ArrayList();
            ((HashMap)this.second).put(key, list);
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public final synchronized ArrayList findAssignable(Class cls, Class cls2) {
        ArrayList arrayList = new ArrayList();

        List<Entry> list;
        for (String str : (ArrayList<String>)this.first) {
            list = (List)((HashMap)this.second).get(str);
            if (list == null) {
                continue;
            }

            for (Entry entry : list) {
                // An entry matches when its data class accepts cls and its resource class fits
                // cls2, e.g. cls FileInputStream matches an entry whose data class is InputStream.
                if (entry.dataClass.isAssignableFrom(cls) && cls2.isAssignableFrom(entry.resourceClass)) {
                    // The contains check keeps each resource class once, at the place of its first
                    // match in key order.
                    if (!arrayList.contains(entry.resourceClass)) {
                        arrayList.add(entry.resourceClass);
                    }
                }
            }
        }
        return arrayList;
    }

    public final String getOrComputeKey(DigestKey key){
        String string;
        // The lock is held only for the lookup, so hashing a missing key happens outside it and
        // two threads may compute the same string at once.
        synchronized ((LruStore)this.first) {
            string = (String)((LruStore)this.first).get(key);
        }
        if (string == null) {
            string = hexDigest(key);
        }
        // put runs on hits too, storing the same string again under the key.
        synchronized ((LruStore)this.first) {
            ((LruStore)this.first).put(key, string);
            return string;
        }
    }

    @SuppressWarnings("unchecked")
    public final void enqueue(KeySession session) {
        ((HashSet)this.first).add(session);
        if ((KeySession)this.second != null) {
            return;
        }
        this.second = session;
        ProvisionRequest request = session.backend.getProvisionRequest();
        session.provisionRequest = request;
        Handler handler = session.requestHandler;
        int apiLevel = PlayerUtils.SDK_INT;
        request.getClass();
        handler.getClass();
        // Message code 1 carries a PendingRequest with a fresh id from the shared counter, true,
        // the current elapsed realtime and the provision request.
        handler.obtainMessage(1, new PendingRequest(LoadRecord.ID_COUNTER.getAndIncrement(), true, SystemClock.elapsedRealtime(), request)).sendToTarget();
    }

    public final void resume() {
        RtspClient playerImpl = (RtspClient)this.second;
        // Throws IllegalStateException unless the client is in state 2; it then moves to state 1
        // with no pause pending.
        Assertions.checkState(playerImpl.state == 2);
        playerImpl.state = 1;
        playerImpl.pausePending = false;
        long startTimeUs = playerImpl.pendingSeekPositionUs;
        // Playback restarts only when a seek position is pending, converted from microseconds,
        // e.g. 5,000,000 becomes 5000 ms.
        if (startTimeUs != C.TIME_UNSET) {
            long startTimeMs = PlayerUtils.usToMs(startTimeUs);
            playerImpl.startPlayback(startTimeMs);
        }
    }

    public final void failAll(Exception exc, boolean fromBackend) {
        // Clearing second lets the next enqueue start a fresh provisioning request.
        this.second = null;
        HashSet hashSet = (HashSet)this.first;
        // Iterating a copy means sessions added to or removed from the set inside onError do not
        // disturb this loop.
        FrozenList immutableSet = FrozenList.copyOf(hashSet);
        hashSet.clear();
        ListCursor sessionCursor = immutableSet.listIterator(0);
        while (sessionCursor.hasNext()) {
            KeySession errorSourceHandler = (KeySession)sessionCursor.next();
            errorSourceHandler.getClass();
            // Error code 1 marks a backend failure and 3 any other cause.
            errorSourceHandler.onError(fromBackend ? 1 : 3, exc);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        ((ResultObserver)this.first).onSuccess(obj);
    }

    @Override
    public final void onError(Throwable th) {
        // The error hook in second runs before the error reaches the downstream observer.
        try {
            ErrorHookSource hookSource = (ErrorHookSource)this.second;
            ErrorConsumer consumer = hookSource.onErrorAction;
            consumer.accept(th);
        } catch (Throwable th2) {
            // A hook failure is first passed to throwIfFatal; a non-fatal one is combined with the
            // original error, so downstream receives both.
            Failures.throwIfFatal(th2);
            th = new CompositeException(th, th2);
        }
        ((ResultObserver)this.first).onError(th);
    }

    @Override 
    public final String toString() {
        switch (kind) {
            case 8:
                Insets lower = (Insets)this.first;
                Insets upper = (Insets)this.second;
                return "Bounds{lower=" + lower + " upper=" + upper + "}";
            case 10:
                return "Request{url=" + (Url)this.first + "}";
            case 19:
                String string = "[ ";
                StrengthVariable variable = (StrengthVariable)this.first;
                if (variable != null) {
                    // Lists the nine strengths of the variable in first before printing the
                    // variable; when first is null the result is "[ ] null".
                    for (int i = 0; i < 9; ++i) {
                        string = TextUtil.builderOf(string).append(((StrengthVariable)this.first).strengths[i]).append(" ").toString();
                    }
                }
                return string + "] " + ((StrengthVariable)this.first);
            default:
                return super.toString();
        }
    }

    public byte[] serialize(EventRecord streamKey) {
        ((ByteArrayOutputStream)this.first).reset();
        DataOutputStream dataOutputStream = (DataOutputStream)this.second;

        try {
            // Layout: scheme id, a 0 byte, value, a 0 byte, then duration and id as 8-byte
            // big-endian longs, then the raw data; e.g. scheme "ab", value "c" and 2 data bytes
            // give 23 bytes.
            dataOutputStream.writeBytes(streamKey.schemeId);
            dataOutputStream.writeByte(0);
            // writeBytes keeps only the low byte of each char, so characters above 255 are not
            // preserved.
            dataOutputStream.writeBytes(streamKey.value);
            dataOutputStream.writeByte(0);
            dataOutputStream.writeLong(streamKey.duration);
            dataOutputStream.writeLong(streamKey.id);
            dataOutputStream.write(streamKey.data);
            dataOutputStream.flush();
            // toByteArray returns a new array, so later calls reusing the buffer do not change
            // earlier results.
            return ((ByteArrayOutputStream)this.first).toByteArray();
        } catch (IOException e) {
            // The stream writes to memory only, so an IOException is wrapped rather than declared.
            throw new RuntimeException(e);
        }
    }

    public void parseConstraintSet(Context context, XmlResourceParser parser) {
        ConstraintGroup constraintSet = new ConstraintGroup();

        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String str = parser.getAttributeName(i);
            String value = parser.getAttributeValue(i);

            // Only the first attribute named id is handled; the method returns after it, and a tag
            // without one stores nothing.
            if (str == null || value == null || !"id".equals(str)) {
                continue;
            }

            int id = -1;
            // A value with a slash is looked up by the name after it as an id resource in the
            // app's package.
            if (value.contains("/")) {
                String idName = value.substring(value.indexOf('/') + 1);
                id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
            }

            if (id == -1) {
                // A value without a slash is read as a number after its first character, e.g.
                // "@12" gives 12; a one-character value is logged and leaves the id at -1.
                if (value.length() > 1) {
                    id = Integer.parseInt(value.substring(1));
                } else {
                    Log.e("ConstraintLayoutStates", "error in parsing id");
                }
            }

            try {
                // Parsing continues from wherever the parser already stands and consumes the
                // document, so on return the parser sits at the closing ConstraintSet tag or the
                // document's end.
                int eventType = parser.getEventType();
                ConstraintEntry currentConstraint = null;

                // Stops at the end of the document or at the closing constraint set tag.
                parsing:
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    String name;
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            switch (name = parser.getName()) {
                                // Child tags fill in the entry opened by the latest Constraint,
                                // Guideline, Barrier or ConstraintOverride start tag; one outside
                                // any entry throws with the current line number.
                                case "CustomMethod":
                                case "CustomAttribute":
                                    if (currentConstraint != null) {
                                        CustomAttributes.parse(
                                                context,
                                                parser,
                                                currentConstraint.customAttributes
                                        );
                                    } else {
                                        throw new RuntimeException(
                                                "XML parser error must be within a Constraint "
                                                        + parser.getLineNumber()
                                        );
                                    }
                                    break;
                                case "Motion":
                                    if (currentConstraint != null) {
                                        currentConstraint.motion.load(
                                                context,
                                                Xml.asAttributeSet(parser)
                                        );
                                    } else {
                                        throw new RuntimeException(
                                                "XML parser error must be within a Constraint "
                                                        + parser.getLineNumber()
                                        );
                                    }
                                    break;
                                case "Layout":
                                    if (currentConstraint != null) {
                                        currentConstraint.layout.load(
                                                context,
                                                Xml.asAttributeSet(parser)
                                        );
                                    } else {
                                        throw new RuntimeException(
                                                "XML parser error must be within a Constraint "
                                                        + parser.getLineNumber()
                                        );
                                    }
                                    break;
                                case "Transform":
                                    if (currentConstraint != null) {
                                        currentConstraint.transform.load(
                                                context,
                                                Xml.asAttributeSet(parser)
                                        );
                                    } else {
                                        throw new RuntimeException(
                                                "XML parser error must be within a Constraint "
                                                        + parser.getLineNumber()
                                        );
                                    }
                                    break;
                                case "PropertySet":
                                    if (currentConstraint != null) {
                                        currentConstraint.propertySet.load(
                                                context,
                                                Xml.asAttributeSet(parser)
                                        );
                                    } else {
                                        throw new RuntimeException(
                                                "XML parser error must be within a Constraint "
                                                        + parser.getLineNumber()
                                        );
                                    }
                                    break;
                                case "Constraint":
                                    currentConstraint = ConstraintGroup.parseEntry(
                                            context,
                                            Xml.asAttributeSet(parser),
                                            false
                                    );
                                    break;
                                // ConstraintOverride is the only start tag that passes true to
                                // parseEntry.
                                case "ConstraintOverride":
                                    currentConstraint = ConstraintGroup.parseEntry(
                                            context,
                                            Xml.asAttributeSet(parser),
                                            true
                                    );
                                    break;
                                case "Guideline":
                                    currentConstraint = ConstraintGroup.parseEntry(
                                            context,
                                            Xml.asAttributeSet(parser),
                                            false
                                    );
                                    currentConstraint.layout.isGuideline = true;
                                    break;
                                case "Barrier":
                                    currentConstraint = ConstraintGroup.parseEntry(
                                            context,
                                            Xml.asAttributeSet(parser),
                                            false
                                    );
                                    currentConstraint.layout.helperType = 1;
                                    break;
                            }
                            break;

                        case XmlPullParser.END_TAG:
                            // End-tag names are compared in lower case, so matching ignores the
                            // tag's capitalisation.
                            switch (name = parser.getName().toLowerCase(Locale.ROOT)) {
                                case "constraintset":
                                    break parsing;
                                case "guideline":
                                case "constraintoverride":
                                case "constraint":
                                    // Closing a constraint, guideline or override stores the entry
                                    // under its view id, replacing any earlier entry with that id,
                                    // and clears the current entry.
                                    constraintSet.entries.put(
                                            currentConstraint.viewId,
                                            currentConstraint
                                    );
                                    currentConstraint = null;
                                    break;
                            }
                            break;

                        case XmlPullParser.START_DOCUMENT:
                            parser.getName();
                            break;
                    }

                    eventType = parser.next();
                }

            } catch (XmlPullParserException e) {
                // Parse errors are only logged; the set is still stored below with whatever
                // entries were read before the failure.
                Log.e("ConstraintSet", "Error parsing XML resource", e);
            } catch (IOException e) {
                Log.e("ConstraintSet", "Error parsing XML resource", e);
            }

            ((SparseArray) this.second).put(id, constraintSet);
            return;
        }
    }

}
