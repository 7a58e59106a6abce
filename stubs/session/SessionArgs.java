package session;

/** Stands in for the arguments of Media3's MediaController: the builder spec with the token. */
public final class SessionArgs {

    public Object spec;
}
