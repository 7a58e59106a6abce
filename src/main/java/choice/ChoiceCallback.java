package choice;

/**
 * The live player's hook for its shuffle choice. On TV boxes the shuffle button is removed and
 * release() is called; the obfuscated original's body is lost, and there is nothing for it to free
 * here, so it does nothing.
 */
public final class ChoiceCallback {

    private ChoiceCallback() {
    }

    public static void release() {
    }
}
