package session;

/** Stands in for the part of Media3's MediaController.Builder that holds the session token. */
public final class SessionSpec {

    public final SessionToken token;

    public SessionSpec(SessionToken token) {
        this.token = token;
    }
}
