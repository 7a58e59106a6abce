package app.playback;

import android.net.Uri;
import app.rtsp.RtspClient;
import app.rtsp.RtspHeaders;
import app.rtsp.RtspMessageUtil;
import app.rtsp.RtspRequest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for two Media3 RTSP roles. As a reply (kind 0), first holds its headers, second its
 * body and number its status code. As a client's sender (kind 1), number is the next CSeq and
 * second the client.
 */
public final class RtspTrack {

    public final Object first;
    public final Object second;
    public int number;
    private RtspRequest lastRequest;

    public RtspTrack(int status, RtspHeaders headers, String body) {
        this.number = status;
        this.first = headers;
        this.second = body;
    }

    public RtspTrack(RtspClient client) {
        this.first = null;
        this.second = client;
    }

    /**
     * No Authorization header is added even after the server asks for credentials. Media3's sender
     * adds one from the client's auth info.
     */
    public RtspRequest buildRequest(int method, String sessionId, Map headers, Uri uri) {
        RtspClient client = (RtspClient) second;
        RtspHeaders requestHeaders = new RtspHeaders((library.version.MultiUseAdapter) null);
        requestHeaders.add("CSeq", String.valueOf(number++));
        requestHeaders.add("User-Agent", client.userAgent);
        if (sessionId != null) {
            requestHeaders.add("Session", sessionId);
        }
        for (Object entry : headers.entrySet()) {
            Map.Entry header = (Map.Entry) entry;
            requestHeaders.add((String) header.getKey(), (String) header.getValue());
        }
        return new RtspRequest(uri, method, requestHeaders, "");
    }

    /** Records the request under its CSeq and writes it to the channel. */
    public void sendRequest(RtspRequest request) {
        RtspClient client = (RtspClient) second;
        int cseq = Integer.parseInt(request.headers.get("CSeq"));
        client.pendingRequests.append(cseq, request);
        List<String> lines = new ArrayList<>();
        lines.add(RtspMessageUtil.toMethodString(request.method) + " " + request.uri + " RTSP/1.0");
        for (Map.Entry<String, List<String>> header : request.headers.headers.map.entrySet()) {
            for (String value : header.getValue()) {
                lines.add(header.getKey() + ": " + value);
            }
        }
        lines.add("");
        lines.add(request.body);
        client.messageChannel.send(lines);
        lastRequest = request;
    }

    /** Sends the last request again with a fresh CSeq. */
    public void resendLastRequest() {
        if (lastRequest == null) {
            return;
        }
        RtspClient client = (RtspClient) second;
        Map<String, String> headers = new java.util.LinkedHashMap<>();
        for (Map.Entry<String, List<String>> header : lastRequest.headers.headers.map.entrySet()) {
            String name = header.getKey();
            if (!name.equals("Cseq") && !name.equals("User-Agent") && !name.equals("Session")) {
                headers.put(name, header.getValue().get(0));
            }
        }
        sendRequest(buildRequest(lastRequest.method, client.sessionId, headers, lastRequest.uri));
    }
}
