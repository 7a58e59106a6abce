package r0;

/** Stands in for Media3's DecoderOutputBuffer as its owners see it, under an obfuscated name. */
public interface i_2 {
}
