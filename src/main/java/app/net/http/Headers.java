/*
 * Wraps OkHttp's header list so the rest of the app reads headers through its own types. size and
 * get pass straight through, iteration yields name-value pairs, and newBuilder starts an editable
 * HeaderMap from these headers.
 */
package app.net.http;

import java.util.ArrayList;
import java.util.Iterator;

import headers.HeaderMap;
import tuples.HeaderPair;

/** The headers of a request or of a form part, in order; a name may repeat. */
public final class Headers implements Iterable<HeaderPair> {
    public final okhttp3.Headers headers;

    public Headers(okhttp3.Headers headers) {
        this.headers = headers;
    }

    public int size() {
        return headers.size();
    }

    /** The last value for the name, ignoring case, or null. */
    public String get(String name) {
        return headers.get(name);
    }

    @Override
    public Iterator<HeaderPair> iterator() {
        // Copies every name-value pair into a fresh list in index order, repeats included, so
        // removing through the returned iterator changes only the copy and never these headers.
        ArrayList<HeaderPair> pairs = new ArrayList<>();
        for (int i = 0; i < headers.size(); i++) {
            pairs.add(new HeaderPair(headers.name(i), headers.value(i)));
        }
        return pairs.iterator();
    }

    public HeaderMap newBuilder() {
        return new HeaderMap(headers.newBuilder());
    }
}
