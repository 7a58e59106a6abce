package navigation;

/**
 * Stand-in for an AndroidX activity result: the result code and its data.
 */
public final class ResultEntry {
}
