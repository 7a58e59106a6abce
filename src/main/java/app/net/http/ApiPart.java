/*
 * Pairs the headers and body of one form field; ApiRequest adds each pair to a multipart body.
 */
package app.net.http;

import java.nio.charset.StandardCharsets;

/** One part of a multipart form: its headers (Content-Disposition names the field) and its body. */
public final class ApiPart {
    public final Headers headers;
    public final PartBody body;

    public ApiPart(Headers headers, PartBody body) {
        this.headers = headers;
        this.body = body;
    }

    /** A plain text form field. */
    public static ApiPart formData(String name, String value) {
        // Example: formData("user", "abc") gives form-data; name="user" and the UTF-8 bytes of
        // "abc"; a null value throws NullPointerException.
        okhttp3.Headers headers = okhttp3.Headers.of("Content-Disposition", "form-data; name=\"" + name + "\"");
        return new ApiPart(new Headers(headers), new PartBody(null, value.getBytes(StandardCharsets.UTF_8)));
    }
}
