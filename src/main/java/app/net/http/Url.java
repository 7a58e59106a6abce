/*
 * Pairs an OkHttp URL with its host, which is taken once at construction, and opens a UrlBuilder
 * over a new OkHttp builder for edits.
 */
package app.net.http;

import app.net.url.UrlBuilder;
import okhttp3.HttpUrl;

/** An HTTP URL, parsed by OkHttp; host is read by the download queue to group calls by host. */
public final class Url {
    public final HttpUrl httpUrl;
    public final String host;

    public Url(HttpUrl httpUrl) {
        this.httpUrl = httpUrl;
        this.host = httpUrl.host();
    }

    public UrlBuilder newBuilder() {
        return new UrlBuilder(httpUrl.newBuilder());
    }

    @Override
    public String toString() {
        return httpUrl.toString();
    }
}
