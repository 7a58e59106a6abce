package app.rtsp;

import app.media.ParserException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for Media3's RtspSessionTiming: the npt range of a session, in milliseconds; an open
 * end is the unset time value.
 */
public final class RtspRange {

    public static final long TIME_UNSET = -9223372036854775807L;
    public static final RtspRange DEFAULT = new RtspRange(0, TIME_UNSET);
    private static final Pattern NPT = Pattern.compile("npt[:=]([.\\d]+|now)\\s?-\\s?([.\\d]+)?");

    public final long startTimeMs;
    public final long stopTimeMs;

    public RtspRange(long startTimeMs, long stopTimeMs) {
        this.startTimeMs = startTimeMs;
        this.stopTimeMs = stopTimeMs;
    }

    public static RtspRange parse(String range) throws ParserException {
        Matcher matcher = NPT.matcher(range);
        if (!matcher.matches()) {
            throw ParserException.malformed(range, null);
        }
        String start = matcher.group(1);
        long startMs = "now".equals(start) ? 0 : (long) (Float.parseFloat(start) * 1000);
        String stop = matcher.group(2);
        long stopMs = stop == null ? TIME_UNSET : (long) (Float.parseFloat(stop) * 1000);
        if (stop != null && stopMs < startMs) {
            throw ParserException.malformed(range, null);
        }
        return new RtspRange(startMs, stopMs);
    }
}
