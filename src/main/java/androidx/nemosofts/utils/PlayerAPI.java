/*
 * Builds panel request and stream addresses by joining the given parts in order.
 */
package androidx.nemosofts.utils;

/** The maker's URL builders for an Xtream-style panel. */
public final class PlayerAPI {

    private PlayerAPI() {
    }

    /** A player_api.php request: {@code url} is the panel's player_api.php address. */
    public static String getData(String url, String username, String password, String action) {
        return url + "?username=" + username + "&password=" + password + "&action=" + action;
    }

    /**
     * A live stream's address on a panel whose base {@code server} ends in "/": XUI panels serve
     * it under live/, others at the root. {@code format} is the extension, ".ts" or ".m3u8".
     */
    public static String getLiveURL(boolean isXui, String server, String username, String password,
                                    String streamId, String format) {
        // For example, with isXui true, user "u", password "p", stream "42" and ".ts", the result
        // is server + "live/u/p/42.ts"; with isXui false the "live/" part is left out.
        return server + (isXui ? "live/" : "") + username + "/" + password + "/" + streamId + format;
    }
}
