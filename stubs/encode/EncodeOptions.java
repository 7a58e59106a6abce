package encode;

/**
 * Stand-in for Glide's Options: named settings for decoders and encoders.
 */
public final class EncodeOptions {
}
