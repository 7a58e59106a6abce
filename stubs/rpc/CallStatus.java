package rpc;

/**
 * Stand-in for the status of an RPC call: a code and its description.
 */
public final class CallStatus {

    public final int code;
    public final String description;

    public CallStatus(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
