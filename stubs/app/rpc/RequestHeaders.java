package app.rpc;

/**
 * Stand-in for gRPC's Metadata: the headers of a call.
 */
public final class RequestHeaders {
}
