package session;

/**
 * Stand-in for OneSignal's session model: the state of one app session.
 */
public class SessionModel {
}
