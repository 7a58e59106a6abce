package dialogs;

/** Stands in for a Fragment reference that a library object prints in its toString. */
public final class FragmentRef {
}
