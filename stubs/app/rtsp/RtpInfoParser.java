package app.rtsp;

import android.net.Uri;
import app.media.ParserException;
import collect.ArrayFrozenList;
import collect.ListBuilder;

/**
 * Stand-in for Media3's RTP-Info header parser: one track url per comma-separated entry,
 * resolved against the session URI.
 */
public final class RtpInfoParser {

    /**
     * Only url is read. The seq and rtptime attributes are dropped, whereas Media3's parser keeps
     * them for each track.
     */
    public static ArrayFrozenList parse(Uri sessionUri, String header) throws ParserException {
        ListBuilder builder = new ListBuilder(4);
        for (String entry : header.split(",")) {
            String url = null;
            for (String attribute : entry.trim().split(";")) {
                int equals = attribute.indexOf('=');
                if (equals > 0 && attribute.substring(0, equals).trim().equals("url")) {
                    url = attribute.substring(equals + 1).trim();
                }
            }
            if (url == null) {
                throw ParserException.malformed("Missing url in RTP-Info " + entry, null);
            }
            Uri trackUri = Uri.parse(url);
            builder.add(trackUri.isAbsolute() ? trackUri : Uri.withAppendedPath(sessionUri, url));
        }
        return builder.build();
    }
}
