package r0;

/** Stands in for Media3's DecoderOutputBuffer.Owner under its obfuscated name: d takes a buffer back. */
public interface h_2 {
    void d(i_2 buffer);
}
