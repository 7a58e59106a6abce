package session;

/** Stands in for the part of Media3's MediaController.Builder that holds the session token. */
public final class SessionSpec {

    public SessionToken token;
}
