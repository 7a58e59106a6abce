package a4;

/** Stand-in for a Firebase component lookup under an invented name: the type asked for. */
public final class ComponentRequest {
    public Class type;
}
