/*
 * Holds a media type and a byte array and turns them into an OkHttp request body that covers the
 * whole array.
 */
package app.net.http;

import app.net.body.RequestBody;
import okhttp3.MediaType;

/** A body of bytes: a form field's value, or a whole request body. */
public final class PartBody extends RequestBody {
    public final MediaType mediaType;
    public final byte[] content;
    /**
     * Taken from the array's length at construction, so a null content throws NullPointerException
     * here; the array reference itself is kept, not copied.
     */
    public final int byteCount;

    public PartBody(MediaType mediaType, byte[] content) {
        this.mediaType = mediaType;
        this.content = content;
        this.byteCount = content.length;
    }

    @Override
    public okhttp3.RequestBody toOkHttp() {
        return okhttp3.RequestBody.create(mediaType, content, 0, byteCount);
    }
}
