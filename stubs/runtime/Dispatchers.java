package runtime;

/** Stand-in for OkHttp's Platform under the app's name: where a call was made, for leak reports. */
public final class Dispatchers {
    public static final Dispatchers instance = new Dispatchers();

    /**
     * This always gives a Throwable, while OkHttp's Platform gives null unless fine logging is on.
     */
    public Object captureTrace() {
        return new Throwable("response.body().close()");
    }
}
