package rpc;

/**
 * Stand-in for the status of an RPC call: a code and its description.
 */
public final class CallStatus {
}
