/*
 * Routes many unrelated deferred actions through one Runnable: the kind fixed at construction
 * picks a private method in run(), and that method casts target and arg to the types it expects.
 * The largest branch handles one RTSP message split into lines. A response is matched to its
 * pending request by CSeq and drives the client's state, session id, keep-alive and
 * authentication, while a request from the server gets a 405 reply. Other branches complete task
 * sources, hand player surfaces, formats and sizes to the player and its analytics, wire media
 * session listeners, or finish a scheduled job. A kind paired with objects of the wrong types
 * fails with ClassCastException only when run() executes.
 */
package app.task;

import app.analytics.AnalyticsCollector;
import app.analytics.EventSender;
import app.analytics.EventTime;

import app.audio.AudioSinkListener;
import androidx.media3.common.C;

import app.browser.MediaController;

import app.bridge.MessageHolder;

import app.callbacks.ResultCallback;
import app.callbacks.ResultFuture;

import library.version.MultiUseAdapter;

import app.component.ListProvider;
import app.component.SingleProvider;

import app.concurrent.TaskCompletion;

import androidx.media3.common.util.Assertions;
import app.core.ConsumerAdapter;
import app.core.Log2;
import media.PlayerUtils;

import app.dispatch.DispatchHolder;
import app.dispatch.PlayerListener;
import app.dispatch.ResponseHolder;
import app.dispatch.ServiceEntry;

import app.events.SessionInfoListener;

import app.executor.ImageLoadCallback;
import app.executor.PriorityTask;

import exo.ExoPlayerInstance;
import app.exo.PlayerEvent;
import app.exo.PlayerWrapper;

import app.font.TypefaceHolder;

import app.helpers.IteratorHelper;

import app.inject.ProviderListener;
import app.inject.ProviderResult;

import app.welmetro.listeners.GenericCallback;

import app.media.ParserException;
import app.media.TrackFormat;
import app.media.VideoSize;

import app.model.SessionHeader;

import app.observer.MessageListener;

import app.player.PlayerComponent;
import app.player.PlayerHolder;

import app.playback.ControllerInfo;
import app.playback.MediaSessionHolder;
import app.playback.MediaSessionImpl;
import app.playback.PlayerSession;
import app.playback.RtspTrack;
import app.playback.ServiceHolder;
import app.playback.SessionBinderHolder;
import app.playback.SessionListener;
import app.playback.SessionResult;

import app.playback.SessionCompat;
import app.prefs.MediaSessionCompatHolder;

import app.rtsp.KeepAliveRunnable;
import app.rtsp.RtpInfoParser;
import app.rtsp.RtspClient;
import app.rtsp.RtspHeaders;
import app.rtsp.RtspMessageUtil;
import app.rtsp.RtspOutputWriter;
import app.rtsp.RtspPortError;
import app.rtsp.RtspRange;
import app.rtsp.RtspRequest;
import app.rtsp.RtspRequestBuilder;

import app.selection.TrackSelection;

import messaging.IntentHandler;
import messaging.SessionRegistry;
import messaging.TaskProvider;

import app.source.MessageSource;

import app.text.RtspHeaderWriter;

import collect.ArrayFrozenList;
import app.util.HeaderMultimap;
import app.util.ImmutableArrays;
import com.google.common.collect.ImmutableList;
import collect.ListBuilder;

import app.video.SurfaceHolderTexture;

import android.app.Activity;
import android.app.Dialog;
import android.app.job.JobParameters;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.os.StrictMode;
import android.util.SparseArray;
import android.view.Surface;

import androidx.media3.ui.PlayerView;
import androidx.nemosofts.material.Toasty;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DispatchRunnable implements Runnable {

    /**
     * Selects the action in run(): 0 to 28 each map to one method, and any other value finishes a
     * job.
     */
    public final int kind;
    /**
     * Receiver of the action; its real type depends on kind and is cast inside each method.
     */
    public final Object target;
    /**
     * Second operand of the action (a callback, payload or data object), also cast according to
     * kind.
     */
    public final Object arg;

    public DispatchRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Any kind outside 0 to 28, for example -1 or 29, falls to the default branch and is
        // treated as a finished job.
        switch (kind) {
            case 0:
                deferredReturn();
                break;
            case 1:
                onPlayerState();
                break;
            case 2:
                resolve();
                break;
            case 3:
                runAndCheck();
                break;
            case 4:
                setup();
                break;
            case 5:
                deliverResult();
                break;
            case 6:
                consumePending();
                break;
            case 7:
                discard();
                break;
            case 8:
                setStartViewWithThumbnail();
                break;
            case 9:
                dispatchResponse();
                break;
            case 10:
                send();
                break;
            case 11:
                dispatch();
                break;
            case 12:
                completeWithResult();
                break;
            case 13:
                completeFromTaskProvider();
                break;
            case 14:
                notifyMetadata();
                break;
            case 15:
                encodeTypefaceHolder();
                break;
            case 16:
                runValue();
                break;
            case 17:
                onTrackSelectionsInvalidated();
                break;
            case 18:
                stopCurrentIfReady();
                break;
            case 19:
                onTracksChanged();
                break;
            case 20:
                cancelPreparation();
                break;
            case 21:
                translate();
                break;
            case 22:
                updateSharedGLContext();
                break;
            case 23:
                deliverProvision();
                break;
            case 24:
                appendResult();
                break;
            case 25:
                bindToShowCallBack();
                break;
            case 26:
                showRewardedVideo();
                break;
            case 27:
                runWithPriority();
                break;
            case 28:
                callAndSetResult();
                break;
            default:
                stopSelf();
                break;
        }
    }

    /**
     * Fixes kind to 3, so run() calls runAndCheck and runs arg only after checking the session.
     */
    public DispatchRunnable(MediaSessionImpl target, ControllerInfo controller, Runnable arg) {
        this.kind = 3;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Same fields as the first constructor, but kind is the last parameter.
     */
    public DispatchRunnable(Object target, Object arg, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Looks up the MediaController registered under request.id in the session map reached through
     * the host's controller, and finishes it with true.
     */
    private void deferredReturn() {
        MultiUseAdapter controller = ((ServiceHost) target).controller;
        ExchangeRequest request = (ExchangeRequest) arg;
        MediaController mediaController = (MediaController) ((ServiceCallbacks) controller.target).target.sessions.get(request.id);
        mediaController.finish(true);
    }

    /**
     * Marks the controller inactive and then loads the given Uri into it.
     */
    private void onPlayerState() {
        MediaController controller = (MediaController) target;
        controller.active = false;
        controller.load((Uri) arg);
    }

    /**
     * Reads the session's idle state on the thread that runs this task and passes it to the
     * callback.
     */
    private void resolve() {
        Boolean idle = ((MediaSessionImpl) target).isIdle();
        ((ResultCallback) arg).onResult(idle);
    }

    /**
     * getClass throws NullPointerException when target is null, so arg runs only for a non-null
     * session.
     */
    private void runAndCheck() {
        ((MediaSessionImpl) target).getClass();
        ((Runnable) arg).run();
    }

    /**
     * Attaches a new PlayerSession to the MediaSessionImpl. It stores the session, registers a
     * SessionListener on it, connects it through the binder, activates the compat media session,
     * and only then publishes the token and state.
     */
    private void setup() {
        MediaSessionImpl session = (MediaSessionImpl) target;
        ServiceHolder holder = session.holder;
        PlayerSession playerSession = (PlayerSession) arg;
        session.session = playerSession;
        SessionListener listener = new SessionListener(session, playerSession);
        playerSession.addListener(listener);
        session.listener = listener;
        // A RemoteException from the binder is logged and not rethrown, so activation and the
        // token and state update still go ahead.
        try {
            holder.binder.connect(0, playerSession);
        } catch (RemoteException exception) {
            Log2.error("MediaSessionImpl", "Exception in using media1 API", exception);
        }
        SessionCompat prefs = holder.prefs;
        MediaSessionCompatHolder compatHolder = (MediaSessionCompatHolder) prefs.target;
        compatHolder.mediaSession.setActive(true);
        // The code requires prefs.list to be empty here: any element makes it throw what
        // IteratorHelper.fail returns, so the token and state are never set.
        Iterator iterator = ((ArrayList) prefs.list).iterator();
        if (iterator.hasNext()) {
            throw IteratorHelper.fail(iterator);
        }
        session.token = playerSession.getToken();
        session.updateState(playerSession.getState());
    }

    /**
     * Blocks on the future through getResult. Cancellation becomes result code 1, and execution
     * failure or interruption becomes -1. Only these three exceptions are caught, so a null result
     * rejected by checkNotNull escapes run().
     */
    private void deliverResult() {
        ResultFuture<SessionResult> future = (ResultFuture<SessionResult>) target;
        SessionResult result;
        try {
            result = future.getResult();
            Assertions.checkNotNull(result, "SessionResult must not be null");
        } catch (CancellationException exception) {
            Log2.warn("MediaSessionLegacyStub", "Custom command cancelled", exception);
            result = new SessionResult(1);
        } catch (ExecutionException | InterruptedException exception) {
            Log2.warn("MediaSessionLegacyStub", "Custom command failed", exception);
            result = new SessionResult(-1);
        }
        // Whichever path was taken, the receiver gets exactly one send with the code and the
        // extras.
        Bundle extras = result.extras;
        ((ResultReceiver) arg).send(result.resultCode, extras);
    }

    /**
     * Finds the controller registered under the given binder and unregisters it; an unknown binder
     * leaves the registry unchanged.
     */
    private void consumePending() {
        MediaSessionHolder holder = (MediaSessionHolder) target;
        holder.getClass();
        IBinder binder = ((SessionBinderHolder) arg).binder;
        SessionRegistry registry = holder.registry;
        ControllerInfo info = registry.getSessionForKey(binder);
        if (info != null) {
            registry.unregister(info);
        }
    }

    /**
     * Unregisters the given controller directly, without a binder lookup.
     */
    private void discard() {
        ((MediaSessionHolder) target).registry.unregister((ControllerInfo) arg);
    }

    /**
     * findViewById returns null when the layout has no exo_image view, and the call on it then
     * throws NullPointerException.
     */
    private void setStartViewWithThumbnail() {
        ((android.widget.ImageView) ((PlayerView) target).findViewById(androidx.media3.ui.R.id.exo_image)).setImageBitmap((Bitmap) arg);
    }

    /**
     * Handles one complete RTSP message given as its lines. A first line that matches the
     * status-line pattern makes it a response from the server; any other first line is parsed as a
     * request from the server.
     */
    private void dispatchResponse() {
        DispatchHolder holder = (DispatchHolder) target;
        ImmutableList lines = (ImmutableList) arg;
        RtspClient rtspClient = (RtspClient) holder.second;
        rtspClient.getClass();
        Pattern statusLinePattern = RtspMessageUtil.STATUS_LINE_PATTERN;
        boolean isResponse = statusLinePattern.matcher((CharSequence) lines.get(0)).matches();
        RtspTrack sender = rtspClient.sender;
        if (isResponse) {
            // A response is matched to its pending request by CSeq.
            Matcher statusMatcher = statusLinePattern.matcher((CharSequence) lines.get(0));
            Assertions.checkArgument(statusMatcher.matches());
            String match = statusMatcher.group(1);
            match.getClass();
            int statusCode = Integer.parseInt(match);
            // Headers end at the first empty line, and checkArgument requires at least one header
            // line. Example: ["RTSP/1.0 200 OK", "CSeq: 3", "", "v=0"] gives headerEnd 2, headers
            // ["CSeq: 3"] and body "v=0".
            int headerEnd = lines.indexOf("");
            Assertions.checkArgument(headerEnd > 0);
            List headerList = lines.subList(1, headerEnd);
            MultiUseAdapter headerAdapter = new MultiUseAdapter(14);
            headerAdapter.addHeaders(headerList);
            RtspHeaders response = new RtspHeaders(headerAdapter);
            RtspHeaderWriter headerWriter = new RtspHeaderWriter(RtspMessageUtil.LINE_SEPARATOR, 0);
            // Body lines after the blank line are rejoined with LINE_SEPARATOR, so a multi-line
            // body keeps its line breaks.
            String bodyText = headerWriter.join(lines.subList(headerEnd + 1, lines.size()));
            String cseqHeader = response.get("CSeq");
            cseqHeader.getClass();
            // A missing CSeq header throws at getClass, and a non-numeric one throws
            // NumberFormatException; both happen before the try below, so neither becomes an RTSP
            // error.
            int cseq = Integer.parseInt(cseqHeader);
            SparseArray pendingRequests = rtspClient.pendingRequests;
            RtspRequest request = (RtspRequest) pendingRequests.get(cseq);
            // A CSeq with no pending request is dropped silently; since the entry is removed next,
            // a second response with the same CSeq is also dropped.
            if (request == null) {
                return;
            }
            pendingRequests.remove(cseq);
            SessionInfoListener listener = rtspClient.listener;
            int method = request.method;
            try {
                // On 200 the method code of the original request picks the follow-up. Codes 1, 3,
                // 7, 8, 9, 11 and 12 need none, and an unlisted code throws IllegalStateException,
                // which the catch below does not handle.
                if (statusCode == 200) {
                    switch (method) {
                        case 1:
                        case 3:
                        case 7:
                        case 8:
                        case 9:
                        case 11:
                        case 12:
                            break;
                        case 2:
                            // A method-2 success carries the session description in the body; it
                            // is parsed and handed with the response headers to prepareTracks.
                            holder.prepareTracks(new ResponseHolder(4, response, RtspRequestBuilder.parse(bodyText)));
                            break;
                        // A method-4 success lists the server's Public methods. It is ignored once
                        // a keep-alive monitor exists, which a method-6 success creates. An empty
                        // list counts as allowing method 2; a non-empty list without 2 fails the
                        // session. Otherwise a method-2 request asking for application/sdp is sent
                        // to the current uri.
                        case 4: {
                            ImmutableList publicMethods = ImmutableList.copyOf(RtspMessageUtil.parsePublicHeader(response.get("Public")));
                            if (rtspClient.keepAliveMonitor != null) {
                                break;
                            }
                            if (!publicMethods.isEmpty() && !publicMethods.contains(2)) {
                                listener.onSessionFailed("DESCRIBE not supported.", null);
                                break;
                            }
                            Uri effectiveUri = rtspClient.uri;
                            String session = rtspClient.sessionId;
                            sender.getClass();
                            sender.sendRequest(sender.buildRequest(2, session, ImmutableArrays.fromEntries(1, new Object[]{"Accept", "application/sdp"}, null), effectiveUri));
                            break;
                        }
                        case 5:
                            // A method-5 success resumes through the holder.
                            holder.resume();
                            break;
                        case 6: {
                            // An absent Range header falls back to RtspRange.DEFAULT, and a
                            // missing or unparsable RTP-Info header becomes an empty list instead
                            // of an error.
                            String range = response.get("Range");
                            RtspRange timing = range == null ? RtspRange.DEFAULT : RtspRange.parse(range);
                            ArrayFrozenList rtpInfo;
                            try {
                                String rtpInfoHeader = response.get("RTP-Info");
                                if (rtpInfoHeader == null) {
                                    rtpInfo = ArrayFrozenList.EMPTY;
                                } else {
                                    rtpInfo = RtpInfoParser.parse(rtspClient.uri, rtpInfoHeader);
                                }
                            } catch (ParserException exception) {
                                rtpInfo = ArrayFrozenList.EMPTY;
                            }
                            ImmutableList rtpInfoList = ImmutableList.copyOf(rtpInfo);
                            int state = rtspClient.state;
                            // Playback may start only from state 1 or 2, and it always leaves the
                            // client in state 2.
                            Assertions.checkState(state == 1 || state == 2);
                            rtspClient.state = 2;
                            // The keep-alive is created once and posted at half the session
                            // timeout, e.g. a 60000 ms timeout gives a first heartbeat after 30000
                            // ms; the scheduled flag stops a second post.
                            if (rtspClient.keepAliveMonitor == null) {
                                long heartbeatDelayMs = rtspClient.sessionTimeoutMs / 2L;
                                KeepAliveRunnable monitor = new KeepAliveRunnable(rtspClient, heartbeatDelayMs);
                                rtspClient.keepAliveMonitor = monitor;
                                if (!monitor.scheduled) {
                                    monitor.scheduled = true;
                                    monitor.handler.postDelayed(monitor, heartbeatDelayMs);
                                }
                            }
                            // Any pending seek is cleared, and the range start is converted from
                            // milliseconds to microseconds for the playback listener.
                            rtspClient.pendingSeekPositionUs = C.TIME_UNSET;
                            rtspClient.playbackListener.onPlaybackStarted(PlayerUtils.msToUs(timing.startTimeMs), rtpInfoList);
                            break;
                        }
                        case 10: {
                            // Session and Transport are mandatory; if either is missing, the
                            // ParserException is caught below and reported as an RTSP error.
                            String session = response.get("Session");
                            String transport = response.get("Transport");
                            if (session == null || transport == null) {
                                throw ParserException.malformed("Missing mandatory session or transport header", null);
                            }
                            SessionHeader sessionHeader = RtspMessageUtil.parseSessionHeader(session);
                            // Any state but -1 moves to 1; the parsed session id and timeout are
                            // stored before continueSetup, so the next step sends them.
                            Assertions.checkState(rtspClient.state != -1);
                            rtspClient.state = 1;
                            rtspClient.sessionId = (String) sessionHeader.id;
                            rtspClient.sessionTimeoutMs = sessionHeader.timeoutMs;
                            rtspClient.continueSetup();
                            break;
                        }
                        default:
                            throw new IllegalStateException();
                    }
                } else if (statusCode == 401) {
                    // A 401 is retried once, and only when user info is known and no retry has
                    // been made yet. Each WWW-Authenticate value is parsed into authInfo until one
                    // has mechanism 2, so authInfo ends as that one or, failing that, as the last
                    // value parsed.
                    if (rtspClient.userInfo != null && !rtspClient.authRequested) {
                        ImmutableList values = response.headers.get(RtspHeaders.normalizeName("WWW-Authenticate"));
                        if (values.isEmpty()) {
                            throw ParserException.malformed("Missing WWW-Authenticate header in a 401 response.", null);
                        }
                        for (int i = 0; i < values.size() && (rtspClient.authInfo = RtspMessageUtil.parseWwwAuthenticateHeader((String) values.get(i))).mechanism != 2; i++) {
                        }
                        // The authRequested flag is set after the resend, so a second 401 falls to
                        // the error branch.
                        sender.resendLastRequest();
                        rtspClient.authRequested = true;
                    } else {
                        RtspClient.dispatchRtspError(rtspClient, new RtspUnsupportedException(RtspMessageUtil.toMethodString(method) + " " + statusCode));
                    }
                } else if (statusCode == 461) {
                    // A 461 on a method-10 request whose Transport does not contain "TCP" is
                    // reported as a port error; every other 461 is reported as unsupported.
                    String statusText = RtspMessageUtil.toMethodString(method) + " " + statusCode;
                    String transport = request.headers.get("Transport");
                    transport.getClass();
                    RtspClient.dispatchRtspError(rtspClient, method == 10 && !transport.contains("TCP") ? new RtspPortError(statusText) : new RtspUnsupportedException(statusText));
                } else if (statusCode == 301 || statusCode == 302) {
                    // A redirect sends the client back to state 0 unless it is at -1.
                    if (rtspClient.state != -1) {
                        rtspClient.state = 0;
                    }
                    String location = response.get("Location");
                    if (location == null) {
                        listener.onSessionFailed("Redirection without new location.", null);
                    } else {
                        // User info is split off the Location uri and kept separately, and a
                        // method-2 request goes to the new uri with the current session id.
                        Uri redirectUri = Uri.parse(location);
                        rtspClient.uri = RtspMessageUtil.removeUserInfo(redirectUri);
                        rtspClient.userInfo = RtspMessageUtil.parseUserInfo(redirectUri);
                        Uri effectiveUri = rtspClient.uri;
                        String session = rtspClient.sessionId;
                        sender.getClass();
                        sender.sendRequest(sender.buildRequest(2, session, ImmutableArrays.fromEntries(1, new Object[]{"Accept", "application/sdp"}, null), effectiveUri));
                    }
                } else {
                    // Any other status reports the method name followed by the code, e.g. a 404
                    // ends in " 404".
                    RtspClient.dispatchRtspError(rtspClient, new RtspUnsupportedException(RtspMessageUtil.toMethodString(method) + " " + statusCode));
                }
            } catch (ParserException | IllegalArgumentException exception) {
                // Parse failures, including NumberFormatException and checkArgument failures
                // inside the try, are wrapped as RtspUnsupportedException and reported instead of
                // thrown.
                RtspClient.dispatchRtspError(rtspClient, new RtspUnsupportedException(exception));
            }
        } else {
            // Requests from the server are answered with 405 Method Not Allowed.
            Matcher requestMatcher = RtspMessageUtil.REQUEST_LINE_PATTERN.matcher((CharSequence) lines.get(0));
            Assertions.checkArgument(requestMatcher.matches());
            String methodToken = requestMatcher.group(1);
            methodToken.getClass();
            RtspMessageUtil.parseMethod(methodToken);
            String uriString = requestMatcher.group(2);
            uriString.getClass();
            Uri.parse(uriString);
            int headerEnd = lines.indexOf("");
            Assertions.checkArgument(headerEnd > 0);
            List headerList = lines.subList(1, headerEnd);
            MultiUseAdapter headerAdapter = new MultiUseAdapter(14);
            headerAdapter.addHeaders(headerList);
            RtspHeaders requestHeaders = new RtspHeaders(headerAdapter);
            RtspHeaderWriter headerWriter = new RtspHeaderWriter(RtspMessageUtil.LINE_SEPARATOR, 0);
            headerWriter.join(lines.subList(headerEnd + 1, lines.size()));
            // The server's CSeq is echoed into a reply that carries the client's user agent and
            // current session id.
            String cseqHeader = requestHeaders.get("CSeq");
            cseqHeader.getClass();
            int cseq = Integer.parseInt(cseqHeader);
            RtspClient client = (RtspClient) sender.second;
            MultiUseAdapter responseAdapter = new MultiUseAdapter(cseq, client.userAgent, client.sessionId);
            // Server requests are always answered with 405 and an empty body.
            RtspTrack response = new RtspTrack(405, new RtspHeaders(responseAdapter), "");
            RtspHeaders headers = (RtspHeaders) response.first;
            Assertions.checkArgument(headers.get("CSeq") != null);
            ListBuilder builder = new ListBuilder(4);
            int statusCode = response.number;
            String reasonPhrase;
            // Maps the status code to its reason phrase; an unlisted code throws
            // IllegalArgumentException. Because the status here is always 405, the line reads
            // "RTSP/1.0 405 Method Not Allowed".
            switch (statusCode) {
                case 200:
                    reasonPhrase = "OK";
                    break;
                case 301:
                    reasonPhrase = "Move Permanently";
                    break;
                case 302:
                    reasonPhrase = "Move Temporarily";
                    break;
                case 400:
                    reasonPhrase = "Bad Request";
                    break;
                case 401:
                    reasonPhrase = "Unauthorized";
                    break;
                case 404:
                    reasonPhrase = "Not Found";
                    break;
                case 405:
                    reasonPhrase = "Method Not Allowed";
                    break;
                case 454:
                    reasonPhrase = "Session Not Found";
                    break;
                case 455:
                    reasonPhrase = "Method Not Valid In This State";
                    break;
                case 456:
                    reasonPhrase = "Header Field Not Valid";
                    break;
                case 457:
                    reasonPhrase = "Invalid Range";
                    break;
                case 461:
                    reasonPhrase = "Unsupported Transport";
                    break;
                case 500:
                    reasonPhrase = "Internal Server Error";
                    break;
                case 505:
                    reasonPhrase = "RTSP Version Not Supported";
                    break;
                default:
                    throw new IllegalArgumentException();
            }
            // Serialises as the status line, then one "name: value" line per header value
            // formatted with Locale.US, then a blank line, then the body.
            builder.add("RTSP/1.0 " + statusCode + " " + reasonPhrase);
            HeaderMultimap headerMap = headers.headers;
            Iterator iterator = headerMap.map.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                ImmutableList values = headerMap.get(key);
                for (int i = 0; i < values.size(); i++) {
                    builder.add(String.format(Locale.US, "%s: %s", key, values.get(i)));
                }
            }
            builder.add("");
            builder.add((String) response.second);
            ArrayFrozenList message = builder.build();
            client.messageChannel.send(message);
            // The sender's counter becomes the larger of its value and the server's CSeq plus one,
            // e.g. counter 5 with CSeq 7 gives 8, while counter 9 stays 9.
            sender.number = Math.max(sender.number, cseq + 1);
        }
    }

    /**
     * Writes the whole byte array to the writer's output stream; any exception from the write
     * stays inside this method.
     */
    private void send() {
        RtspOutputWriter writer = (RtspOutputWriter) target;
        byte[] data = (byte[]) arg;
        writer.getClass();
        try {
            writer.outputStream.write(data);
        } catch (Exception exception) {
            if (!writer.channel.closed) {
                DispatchHolder messageListener = writer.channel.messageListener;
            }
        }
    }

    private void dispatch() {
        ((IntentHandler) target).handleIntent((Intent) arg);
    }

    /**
     * Completes the task source with the value from the messaging instance, or with the exception
     * thrown while getting or setting that value.
     */
    private void completeWithResult() {
        TaskCompletionSource source = (TaskCompletionSource) arg;
        MultiUseAdapter adapter = FirebaseMessaging.k;
        FirebaseMessaging messaging = (FirebaseMessaging) target;
        messaging.getClass();
        try {
            source.setResult(messaging.a());
        } catch (Exception exception) {
            source.setException(exception);
        }
    }

    /**
     * Completes the task source with the provider's fetched value, or with the exception thrown
     * while fetching it.
     */
    private void completeFromTaskProvider() {
        TaskCompletionSource source = (TaskCompletionSource) arg;
        TaskProvider provider = (TaskProvider) target;
        try {
            source.setResult(provider.fetch());
        } catch (Exception exception) {
            source.setException(exception);
        }
    }

    /**
     * Calls every listener returned by getListeners in that order, passing the source's instance
     * and the message.
     */
    private void notifyMetadata() {
        MessageHolder holder = (MessageHolder) target;
        String message = (String) arg;
        MessageSource source = holder.source;
        for (MessageListener listener : source.getListeners()) {
            listener.onMessage(source.getInstance(), message);
        }
    }

    private void encodeTypefaceHolder() {
        ((TypefaceHolder) target).setTypeface((Typeface) arg);
    }

    private void runValue() {
        ((ConsumerAdapter) target).accept(arg);
    }

    private void onTrackSelectionsInvalidated() {
        ((AudioSinkListener) target).onSelection((TrackSelection) arg);
    }

    private void stopCurrentIfReady() {
        ((PlayerComponent) ((ServiceEntry) target).owner).callback.getClass();
    }

    /**
     * Stores the format on the player before sending event 25, so listeners that read
     * player.trackFormat see the new value.
     */
    private void onTracksChanged() {
        PlayerListener listener = (PlayerListener) target;
        listener.getClass();
        ExoPlayerInstance player = ((PlayerWrapper) listener.holder).player;
        TrackFormat format = (TrackFormat) arg;
        player.trackFormat = format;
        player.listeners.sendEvent(25, new PlayerEvent(format));
    }

    /**
     * Sends analytics event 1020 with an event time for the reading period and the given argument,
     * then clears the player's video size.
     */
    private void cancelPreparation() {
        PlayerListener listener = (PlayerListener) target;
        u0.f_2 surfaceWithTextureView = (u0.f_2) arg;
        listener.getClass();
        // Taking the lock makes earlier writes to the counters visible here.
        synchronized (surfaceWithTextureView) {
        }
        PlayerHolder playerHolder = listener.holder;
        ExoPlayerInstance player = ((PlayerWrapper) playerHolder).player;
        AnalyticsCollector collector = player.analytics;
        EventTime eventTime = collector.generateEventTime(collector.queueTracker.readingPeriod);
        collector.sendEvent(eventTime, 1020, new GenericCallback(eventTime, surfaceWithTextureView));
        player.videoSize = null;
    }

    /**
     * Stores the new video size on the player, then sends analytics event 1017 with the reading
     * event time.
     */
    private void translate() {
        PlayerListener listener = (PlayerListener) target;
        listener.getClass();
        ExoPlayerInstance player = ((PlayerWrapper) listener.holder).player;
        VideoSize videoSize = (VideoSize) arg;
        player.videoSize = videoSize;
        AnalyticsCollector collector = player.analytics;
        collector.sendEvent(collector.generateReadingEventTime(), 1017, new EventSender(16));
    }

    /**
     * Wraps the new texture in a Surface and points every registered player at it. Only then does
     * it release the previous texture and surface, so no player is still set to them when they are
     * released.
     */
    private void updateSharedGLContext() {
        SurfaceHolderTexture holder = (SurfaceHolderTexture) target;
        SurfaceTexture texture = (SurfaceTexture) arg;
        SurfaceTexture previous = holder.surfaceTexture;
        Surface oldSurface = holder.surface;
        Surface newSurface = new Surface(texture);
        holder.surfaceTexture = texture;
        holder.surface = newSurface;
        for (PlayerWrapper wrapper : holder.listeners) {
            wrapper.player.setSurface(newSurface);
        }
        if (previous != null) {
            previous.release();
        }
        if (oldSurface != null) {
            oldSurface.release();
        }
    }

    /**
     * A provider can be fulfilled once; a second call finds a result and throws
     * IllegalStateException.
     */
    private void deliverProvision() {
        SingleProvider single = (SingleProvider) target;
        ProviderResult result = (ProviderResult) arg;
        if (single.result != SingleProvider.EMPTY) {
            throw new IllegalStateException("provide() can be called only once.");
        }
        ProviderListener listener;
        // The listener is taken and cleared and the result stored under the lock, but onProvided
        // runs after the lock is released.
        synchronized (single) {
            listener = single.listener;
            single.listener = null;
            single.result = result;
        }
        listener.onProvided(result);
    }

    /**
     * Under the list's lock, the provider is queued while no result list exists, and otherwise its
     * value is appended at once.
     */
    private void appendResult() {
        ListProvider list = (ListProvider) target;
        ProviderResult result = (ProviderResult) arg;
        synchronized (list) {
            if (list.result == null) {
                list.pending.add(result);
            } else {
                list.result.add(result.get());
            }
        }
    }

    private void bindToShowCallBack() {
        androidx.activity.OnBackPressedDispatcher manager = (androidx.activity.OnBackPressedDispatcher) target;
        androidx.activity.OnBackPressedCallback callback = (androidx.activity.OnBackPressedCallback) arg;
        // Adds the callback to the dispatcher, which then includes it when back presses are
        // dispatched.
        manager.addCallback(callback);
    }

    private void showRewardedVideo() {
        Toasty.b((Activity) target, (Dialog) arg);
    }

    /**
     * Changes the priority and, if given, the StrictMode policy of the thread running this task
     * before running arg; neither is restored afterwards.
     */
    private void runWithPriority() {
        PriorityTask task = (PriorityTask) target;
        android.os.Process.setThreadPriority(task.priority);
        StrictMode.ThreadPolicy policy = task.threadPolicy;
        if (policy != null) {
            StrictMode.setThreadPolicy(policy);
        }
        ((Runnable) arg).run();
    }

    /**
     * Runs the callable on the current thread and completes the callback's source with its value
     * or with the exception it throws.
     */
    private void callAndSetResult() {
        Callable callable = (Callable) target;
        ImageLoadCallback callback = (ImageLoadCallback) arg;
        TaskCompletion source = callback.source;
        try {
            Object result = callable.call();
            source.set(result);
        } catch (Exception exception) {
            source.setException(exception);
        }
    }

    private void stopSelf() {
        int i2 = JobInfoSchedulerService.q;
        JobInfoSchedulerService service = (JobInfoSchedulerService) target;
        JobParameters parameters = (JobParameters) arg;
        // Passing false as wantsReschedule tells JobScheduler that the job is done and should not
        // be rescheduled.
        service.jobFinished(parameters, false);
    }
}
