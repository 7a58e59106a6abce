package transport;

/** Stand-in for Google datatransport's EncodedPayload: an event's bytes and how they are encoded. */
public final class EncodedPayload {
}
