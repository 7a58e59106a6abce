package transport;

/** Stand-in for Google datatransport's EncodedPayload: an event's bytes and how they are encoded. */
public final class EncodedPayload {
    public final String encoding;
    public final byte[] bytes;

    public EncodedPayload(String encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
