/*
 * A static-only holder whose private constructor stops instances; release can be called any number
 * of times with no effect.
 */
package choice;

/**
 * The live player's hook for its shuffle choice. On TV boxes the shuffle button is removed and
 * release() is called; the hook holds nothing to free, so it does nothing.
 */
public final class ChoiceCallback {

    private ChoiceCallback() {
    }

    public static void release() {
    }
}
