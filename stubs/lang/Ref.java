package lang;

/** Stand-in for Kotlin's Ref.ObjectRef: one value that a lambda can set. */
public final class Ref {
    public Object value;
}
