package session;

/**
 * Stand-in for a dependency-injection provider (datatransport's) that hands out a session.
 */
public interface SessionFactory {

    Object get();
}
