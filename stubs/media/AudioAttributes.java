package media;

/**
 * Stands in for Media3's AudioAttributes under the app's name, built from the raw values the
 * app passes: content type, flags, usage, allowed capture policy and spatialization behaviour.
 */
public final class AudioAttributes {
    public final androidx.media3.common.AudioAttributes value;

    public AudioAttributes(int contentType, int flags, int usage, int allowedCapturePolicy, int spatializationBehavior) {
        value = new androidx.media3.common.AudioAttributes.Builder()
                .setContentType(contentType)
                .setFlags(flags)
                .setUsage(usage)
                .setAllowedCapturePolicy(allowedCapturePolicy)
                .setSpatializationBehavior(spatializationBehavior)
                .build();
    }
}
