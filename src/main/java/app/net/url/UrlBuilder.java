/*
 * Wraps OkHttp's URL builder: parse fills it from a string, query parameters are appended, and
 * build wraps the result as a Url.
 */
package app.net.url;

import app.net.http.Url;
import okhttp3.HttpUrl;

/** Builds a {@link Url}: parses one, then adds query parameters. Hands on to OkHttp's builder. */
public final class UrlBuilder {
    public HttpUrl.Builder builder;

    /** A builder that parse() fills; the number is the caller's kind and has no other use. */
    public UrlBuilder(int kind) {
    }

    public UrlBuilder(HttpUrl.Builder builder) {
        this.builder = builder;
    }

    /** Parses url against base (or alone when base is null); throws IllegalArgumentException when it isn't a URL. */
    public UrlBuilder parse(Url base, String url) {
        // HttpUrl.get throws by itself on a bad absolute URL; resolve instead returns null, which
        // the next check turns into the same exception.
        HttpUrl parsed = base == null ? HttpUrl.get(url) : base.httpUrl.resolve(url);
        if (parsed == null) {
            throw new IllegalArgumentException("Invalid URL: " + url);
        }
        // Until this runs, a builder made with the int constructor holds null, so calling
        // addQueryParameter or build before parse throws NullPointerException.
        builder = parsed.newBuilder();
        return this;
    }

    public UrlBuilder addQueryParameter(String name, String value) {
        // A repeated name is appended, not replaced, and OkHttp encodes both the name and the
        // value.
        builder.addQueryParameter(name, value);
        return this;
    }

    public Url build() {
        return new Url(builder.build());
    }
}
