package events;

/**
 * Callback of the message request (SeriesSearchTask kind 3): onStart runs before it, onMessage
 * gets the task status ("1" read), the server's success flag and its message.
 */
public interface MessageResultListener {
    void onStart();

    void onMessage(String result, String success, String message);
}
