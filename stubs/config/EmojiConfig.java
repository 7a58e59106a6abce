package config;

/**
 * Stand-in for EmojiCompat's Config: the loader of the emoji metadata.
 */
public final class EmojiConfig {

    public final Object metadataLoader;

    public EmojiConfig(Object metadataLoader) {
        this.metadataLoader = metadataLoader;
    }
}
