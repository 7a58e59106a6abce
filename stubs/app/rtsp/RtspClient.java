package app.rtsp;

import android.net.Uri;
import android.util.SparseArray;
import app.dispatch.DispatchHolder;
import app.events.SessionInfoListener;
import app.playback.RtspTrack;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * Stand-in for Media3's RtspClient: the state of one RTSP session, its pending requests by CSeq
 * and the channel its messages go out on.
 */
public class RtspClient {

    /** The interleaved RTSP message channel: writes each message's lines to the server. */
    public static final class Channel {
        public boolean closed;
        public DispatchHolder messageListener;
        public OutputStream outputStream;

        public void send(List lines) {
            if (closed || outputStream == null) {
                return;
            }
            StringBuilder message = new StringBuilder();
            for (Object line : lines) {
                message.append(line).append(RtspMessageUtil.LINE_SEPARATOR);
            }
            try {
                outputStream.write(message.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            } catch (IOException e) {
                closed = true;
            }
        }
    }

    public SessionInfoListener listener;
    public SessionInfoListener playbackListener;
    public String userAgent;
    public final SparseArray<RtspRequest> pendingRequests = new SparseArray<>();
    public final Channel messageChannel = new Channel();
    public final RtspTrack sender = new RtspTrack(this);
    public Uri uri;
    public RtspMessageUtil.UserInfo userInfo;
    public RtspMessageUtil.AuthInfo authInfo;
    public boolean authRequested;
    public String sessionId;
    public long sessionTimeoutMs = 60_000;
    public KeepAliveRunnable keepAliveMonitor;
    /** -1 is uninitialized, 0 init, 1 ready, 2 playing. */
    public int state = -1;
    public boolean pausePending;
    public boolean tracksReady;
    public long pendingSeekPositionUs = -9223372036854775807L;

    /** Asks for the next set-up step: a SETUP request (method 10) for the session URI. */
    public void continueSetup() {
        sender.sendRequest(sender.buildRequest(10, sessionId, java.util.Collections.emptyMap(), uri));
    }

    /** Sends PLAY (method 6) from the given position. */
    public void startPlayback(long startPositionMs) {
        sender.sendRequest(sender.buildRequest(6, sessionId,
                java.util.Collections.singletonMap("Range", "npt=" + (startPositionMs / 1000.0) + "-"), uri));
    }

    public static void dispatchRtspError(RtspClient client, Exception error) {
        client.listener.onSessionFailed(error.getMessage(), error);
    }
}
