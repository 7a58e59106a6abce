package K1;

/** Stand-in for a Kotlin collections message helper under an invented name. */
public final class MessageFormats {

    /** For example rangeMessage(3, 1, "fromIndex: ", " > toIndex: ") is "fromIndex: 3 > toIndex: 1". */
    public static String rangeMessage(int first, int second, String before, String between) {
        return before + first + between + second;
    }
}
