package androidx.media3.decoder.iamf;

import androidx.media3.decoder.SimpleDecoderOutputBuffer;

/**
 * Stands in for Media3's IAMF audio decoder extension, which needs native code and is not served:
 * nothing creates it here; it only takes back the output buffers handed to it.
 */
public final class IamfDecoder {

    public void releaseOutputBuffer(SimpleDecoderOutputBuffer buffer) {
        buffer.clear();
    }
}
