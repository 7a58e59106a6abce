package app.rpc;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for gRPC's Metadata: the headers of a call.
 */
public final class RequestHeaders {

    public final Map<String, String> values = new LinkedHashMap<>();
}
