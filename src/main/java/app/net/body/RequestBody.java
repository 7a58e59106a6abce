package app.net.body;

import okhttp3.MediaType;

/** The body of a request: a multipart form or a byte array. */
public abstract class RequestBody {
    /** The type of a multipart form body. */
    public static final MediaType MEDIA_TYPE = MediaType.get("multipart/form-data");

    /** The same body as OkHttp sends it. */
    public abstract okhttp3.RequestBody toOkHttp();
}
