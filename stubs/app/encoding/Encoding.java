package app.encoding;

import com.google.common.io.BaseEncoding;

/**
 * Stand-in for gRPC's use of Guava's base64 encoding; hands on to it.
 */
public final class Encoding {

    public static final BaseEncoding standard = BaseEncoding.base64();
}
