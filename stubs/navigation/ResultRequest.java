package navigation;

/**
 * Stand-in for an AndroidX activity result request: its code and the result, if it has one.
 */
public final class ResultRequest {

    public final int requestCode;
    public final ResultEntry result;

    public ResultRequest(int requestCode, ResultEntry result) {
        this.requestCode = requestCode;
        this.result = result;
    }

    public ResultEntry getResult() {
        return result;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
