/*
 * Callbacks for a session starting, being active and ending, where the end reports a duration.
 */
package session;

public interface SessionListener {
    public void onSessionStarted();
    public void onSessionActive();
    public void onSessionEnded(long duration);
}
