package app.dispatch;

/**
 * Stand-in for Media3 RTSP's DESCRIBE reply: first holds the reply headers and second the parsed
 * session description; kind is the reply's method code.
 */
public class ResponseHolder {

    public final Object first;
    public final Object second;

    public ResponseHolder(int kind, Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
