package androidx.emoji2.text;

/**
 * Stand-in for EmojiCompat's MetadataRepoLoader under an invented name.
 */
public interface g_2 {

    void a(i_2 callback);
}
