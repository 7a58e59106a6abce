/*
 * Holds mutable settings that HttpClient reads once, when it is constructed. The set methods and
 * their timeout-named aliases write the same fields, so the last call wins.
 */
package app.net.http;

import java.net.Proxy;
import java.util.ArrayList;

import okhttp3.Cache;
import okhttp3.Interceptor;

/** The settings of an {@link HttpClient}: timeouts in seconds, interceptors, proxy and cache. */
public final class HttpClientBuilder {
    /**
     * Each timeout is ten seconds unless changed; OkHttp treats 0 as no timeout.
     */
    public long connectTimeSeconds = 10L;
    public long readTimeSeconds = 10L;
    public long writeTimeSeconds = 10L;
    /**
     * Callers add to this list directly before building the client; the order here is the order in
     * which OkHttp calls them.
     */
    public final ArrayList<Interceptor> interceptors = new ArrayList<>();
    public Proxy proxy;
    public Cache cache;

    public void setConnectTimeSeconds(long seconds) {
        connectTimeSeconds = seconds;
    }

    public void setReadTimeSeconds(long seconds) {
        readTimeSeconds = seconds;
    }

    public void setWriteTimeSeconds(long seconds) {
        writeTimeSeconds = seconds;
    }

    public void connectTimeout(long seconds) {
        setConnectTimeSeconds(seconds);
    }

    public void readTimeout(long seconds) {
        setReadTimeSeconds(seconds);
    }

    public void writeTimeout(long seconds) {
        setWriteTimeSeconds(seconds);
    }
}
