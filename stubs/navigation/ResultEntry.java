package navigation;

/**
 * Stand-in for an AndroidX activity result: the result code and its data.
 */
public final class ResultEntry {

    public final int resultCode;
    public final android.content.Intent data;

    public ResultEntry(int resultCode, android.content.Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
