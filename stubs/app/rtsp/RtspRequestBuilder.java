package app.rtsp;

import app.media.ParserException;
import rtsp.MediaDescriptor;
import rtsp.SessionDescriptor;

/**
 * Stand-in for Media3's SDP parser: session attributes and one media description per m= line.
 */
public final class RtspRequestBuilder {

    /**
     * Lines other than m= and a= are skipped. Media3's parser also reads the version, origin,
     * connection and timing lines.
     */
    public static SessionDescriptor parse(String sdp) throws ParserException {
        SessionDescriptor session = new SessionDescriptor();
        MediaDescriptor media = null;
        collect.ListBuilder medias = new collect.ListBuilder(4);
        for (String line : sdp.split("\\r?\\n")) {
            if (line.length() < 2 || line.charAt(1) != '=') {
                continue;
            }
            String value = line.substring(2);
            switch (line.charAt(0)) {
                case 'm':
                    media = new MediaDescriptor(value);
                    medias.add(media);
                    break;
                case 'a':
                    int colon = value.indexOf(':');
                    String name = colon < 0 ? value : value.substring(0, colon);
                    String attribute = colon < 0 ? "" : value.substring(colon + 1);
                    if (media == null) {
                        session.attributes.put(name, attribute);
                    } else {
                        media.setAttribute(name, attribute);
                    }
                    break;
                default:
                    break;
            }
        }
        session.mediaDescriptions = medias.build();
        return session;
    }
}
