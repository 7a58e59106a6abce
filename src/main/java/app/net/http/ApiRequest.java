/*
 * Turns a list of form fields into an OkHttp multipart body each time toOkHttp is called.
 */
package app.net.http;

import java.util.ArrayList;
import java.util.List;

import app.net.body.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

/**
 * A multipart form body, the requests sent to the panel's player_api.php and to the relay API.
 * Its fields can also be copied into a query string (AppUtils.getWithQueryParams).
 */
public final class ApiRequest extends RequestBody {
    public static final MediaType FORM_MEDIA_TYPE = MultipartBody.FORM;
    public final MediaType mediaType;
    public final List<ApiPart> parameters;

    public ApiRequest(MediaType mediaType, List<ApiPart> parameters) {
        this.mediaType = mediaType;
        // The list is copied, so later additions to the caller's list leave this request
        // unchanged; the parts themselves are shared.
        this.parameters = new ArrayList<>(parameters);
    }

    @Override
    public okhttp3.RequestBody toOkHttp() {
        // setType rejects a type that is not multipart, and each call builds a fresh body with its
        // own boundary.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(mediaType);
        for (ApiPart part : parameters) {
            builder.addPart(part.headers.headers, part.body.toOkHttp());
        }
        return builder.build();
    }
}
