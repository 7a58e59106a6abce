package session;

/** Stands in for Media3's SessionToken: names the media session a controller connects to. */
public final class SessionToken {
}
