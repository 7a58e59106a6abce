package app.rtsp;

import android.net.Uri;
import app.media.ParserException;
import app.model.SessionHeader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for Media3's RtspMessageUtil: the RTSP line patterns, method codes and header parsers.
 */
public final class RtspMessageUtil {

    /** Credentials taken from a URI. */
    public static final class UserInfo {

        /**
         * The username and password are dropped, whereas Media3's UserInfo keeps them to build the
         * Authorization header.
         */
        public UserInfo(String username, String password) {
        }
    }

    /** A WWW-Authenticate challenge; mechanism 1 is Basic and 2 Digest. */
    public static final class AuthInfo {
        public final int mechanism;

        /**
         * The realm and nonce are dropped, whereas Media3's AuthInfo keeps them to answer the
         * challenge.
         */
        public AuthInfo(int mechanism, String realm, String nonce) {
            this.mechanism = mechanism;
        }
    }

    public static final String LINE_SEPARATOR = "\r\n";
    public static final Pattern REQUEST_LINE_PATTERN = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0");
    public static final Pattern STATUS_LINE_PATTERN = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    private static final Pattern SESSION = Pattern.compile("([\\w$\\-_.+]+)(?:;\\s?timeout=(\\d+))?");
    private static final Pattern CHALLENGE = Pattern.compile("(Basic|Digest)\\s+(.+)");
    private static final String[] METHODS = {"ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE",
            "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"};

    /** Method codes run from 1 (ANNOUNCE) to 12 (TEARDOWN) in METHODS order. */
    public static String toMethodString(int method) {
        if (method < 1 || method > METHODS.length) {
            throw new IllegalStateException();
        }
        return METHODS[method - 1];
    }

    public static int parseMethod(String method) {
        for (int i = 0; i < METHODS.length; i++) {
            if (METHODS[i].equals(method)) {
                return i + 1;
            }
        }
        throw new IllegalArgumentException();
    }

    public static List<Integer> parsePublicHeader(String header) {
        List<Integer> methods = new ArrayList<>();
        if (header != null) {
            for (String method : header.split(",\\s?")) {
                methods.add(parseMethod(method.trim()));
            }
        }
        return methods;
    }

    /** Reads "id;timeout=seconds"; the timeout defaults to 60 s. */
    public static SessionHeader parseSessionHeader(String header) throws ParserException {
        Matcher matcher = SESSION.matcher(header);
        if (!matcher.matches()) {
            throw ParserException.malformed(header, null);
        }
        String timeout = matcher.group(2);
        long timeoutMs = 60_000;
        if (timeout != null) {
            try {
                timeoutMs = Integer.parseInt(timeout) * 1000L;
            } catch (NumberFormatException e) {
                throw ParserException.malformed(header, e);
            }
        }
        return new SessionHeader(matcher.group(1), timeoutMs);
    }

    public static AuthInfo parseWwwAuthenticateHeader(String header) throws ParserException {
        Matcher matcher = CHALLENGE.matcher(header);
        if (!matcher.find()) {
            throw ParserException.malformed("Invalid WWW-Authenticate header " + header, null);
        }
        String realm = attribute(matcher.group(2), "realm");
        String nonce = attribute(matcher.group(2), "nonce");
        return new AuthInfo("Digest".equals(matcher.group(1)) ? 2 : 1, realm, nonce);
    }

    private static String attribute(String params, String name) {
        Matcher matcher = Pattern.compile(name + "=\"([^\"]*)\"").matcher(params);
        return matcher.find() ? matcher.group(1) : "";
    }

    public static UserInfo parseUserInfo(Uri uri) {
        String userInfo = uri.getUserInfo();
        if (userInfo == null || !userInfo.contains(":")) {
            return null;
        }
        int colon = userInfo.indexOf(':');
        return new UserInfo(userInfo.substring(0, colon), userInfo.substring(colon + 1));
    }

    public static Uri removeUserInfo(Uri uri) {
        String authority = uri.getEncodedAuthority();
        if (uri.getUserInfo() == null || authority == null) {
            return uri;
        }
        return uri.buildUpon().encodedAuthority(authority.substring(authority.indexOf('@') + 1)).build();
    }
}
