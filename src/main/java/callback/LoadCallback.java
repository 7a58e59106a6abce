/*
 * Pairs a start signal with a result report; the status arrives as a string, so callers compare
 * text, not numbers.
 */
package callback;

/**
 * Callback of a catalogue load (StreamTask: live, movies or series into the store): onStart runs
 * before the work, onResult gets the status ("1" stored, "3" nothing found, "0" failed) and a
 * message.
 */
public interface LoadCallback {
    void onStart();

    void onResult(String success, String message);
}
