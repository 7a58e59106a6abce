/*
 * Collects the parts of a request and hands them to Request in build. build checks that a URL was
 * set, turns the HeaderMap into Headers and copies the tags.
 */
package app.net.request;

import java.util.LinkedHashMap;
import java.util.Map;

import app.net.body.RequestBody;
import app.net.http.Headers;
import app.net.http.Url;
import app.net.http2.Request;
import app.net.url.UrlBuilder;
import headers.HeaderMap;

/** Builds an HTTP request (a kind-7 Request): url, method, headers, body and tags. */
public final class RequestBuilder {
    public Url url;
    public String method;
    /** A HeaderMap. */
    public Object headers;
    public RequestBody body;
    public Map tags;

    /** A GET with no headers and no tags. */
    public RequestBuilder() {
        // These defaults make a plain GET, with empty headers and an insertion-ordered tag map, so
        // build works as soon as a URL is set.
        this.method = "GET";
        this.headers = new HeaderMap();
        this.tags = new LinkedHashMap();
    }

    /** A bare builder whose fields the caller sets (Request.buildRequest). */
    public RequestBuilder(boolean unused) {
    }

    public RequestBuilder url(String url) {
        // Parses with no base; a string that is not an HTTP or HTTPS URL throws
        // IllegalArgumentException and leaves the old URL in place.
        this.url = new UrlBuilder(0).parse(null, url).build();
        return this;
    }

    public RequestBuilder method(String method, RequestBody body) {
        // Nothing here checks the method name, or whether a body fits that method.
        this.method = method;
        this.body = body;
        return this;
    }

    public Request build() {
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        // headers must hold a HeaderMap; after the bare constructor, headers and tags stay null
        // until the caller sets them.
        Headers built = ((HeaderMap) headers).build();
        // The tags are copied into a new map, so later changes to this builder's tags do not reach
        // the request.
        return new Request(url, method, built, body, new LinkedHashMap(tags));
    }
}
