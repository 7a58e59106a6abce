package navigation;

/**
 * Stand-in for an AndroidX activity result request: its code and the result, if it has one.
 */
public final class ResultRequest {

    public int requestCode;
    public ResultEntry result;

    public ResultEntry getResult() {
        return result;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
