package buffers;

/** Stands in for a pooled, reusable Media3 data packet. */
public final class Packet {
}
