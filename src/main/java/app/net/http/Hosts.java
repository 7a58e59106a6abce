/*
 * Rewrites request URLs in two ways: as an interceptor on every call, and through the static map
 * for plain strings. Both read the system property anew each time, so a change to it applies from
 * the next request on.
 */
package app.net.http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * Points the app's outside servers elsewhere (a server on this machine): the system property
 * welmetro.hosts, "host=http://127.0.0.1:8123;other.host=...", swaps a named host's scheme, host
 * and port, the path and query stay; an entry "*=..." takes every other host but this machine's.
 * Unset, or for another host, a URL stays as the code gives it.
 */
public final class Hosts implements Interceptor {

    /** The URL with its host swapped as the setting says. */
    public static String map(String url) {
        HttpUrl parsed = HttpUrl.parse(url);
        // A string that OkHttp cannot parse comes back exactly as given.
        return parsed == null ? url : map(parsed).toString();
    }

    static HttpUrl map(HttpUrl url) {
        HttpUrl to = null;
        // An unset property splits into one empty entry, and an entry without '=' yields an empty
        // host; neither ever matches, so the URL passes through unchanged.
        for (String entry : System.getProperty("welmetro.hosts", "").split(";")) {
            int eq = entry.indexOf('=');
            String host = eq > 0 ? entry.substring(0, eq).trim() : "";
            // An exact host match wins and ends the search, even over a "*" entry seen earlier:
            // with "*=X;a=Y", host a goes to Y and any other outside host to X.
            if (host.equalsIgnoreCase(url.host())) {
                to = HttpUrl.get(entry.substring(eq + 1).trim());
                break;
            }
            // The wildcard does not break the loop, so a later exact entry can still replace it;
            // HttpUrl.get throws IllegalArgumentException when the target is not an HTTP URL.
            if (host.equals("*") && !url.host().equals("127.0.0.1") && !url.host().equals("localhost")) {
                to = HttpUrl.get(entry.substring(eq + 1).trim());
            }
        }
        // Only scheme, host and port come from the target; path, query and fragment stay those of
        // the original URL.
        return to == null ? url : url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        okhttp3.Request request = chain.request();
        return chain.proceed(request.newBuilder().url(map(request.url())).build());
    }
}
