/*
 * A chaining wrapper: each add returns this, and a builder can be passed in so the headers it
 * already holds are kept.
 */
package headers;

import app.net.http.Headers;

/** Builds request headers; hands on to OkHttp's header builder, which checks names and values. */
public final class HeaderMap {
    public final okhttp3.Headers.Builder builder;

    public HeaderMap() {
        this(new okhttp3.Headers.Builder());
    }

    public HeaderMap(okhttp3.Headers.Builder builder) {
        this.builder = builder;
    }

    public HeaderMap add(String name, String value) {
        builder.add(name, value);
        return this;
    }

    public HeaderMap addHeader(String name, String value) {
        return add(name, value);
    }

    public Headers build() {
        // Each call builds from the builder's current entries, so later adds do not change headers
        // that were already built.
        return new Headers(builder.build());
    }
}
