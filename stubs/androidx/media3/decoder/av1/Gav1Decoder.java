package androidx.media3.decoder.av1;

import androidx.media3.decoder.VideoDecoderOutputBuffer;

/**
 * Stands in for Media3's AV1 decoder extension, which needs the native libgav1 and is not served:
 * nothing creates it here; it only takes back the output buffers handed to it.
 */
public final class Gav1Decoder {

    /** Takes back an output buffer, clearing it. */
    public void c(VideoDecoderOutputBuffer buffer) {
        buffer.clear();
    }
}
