package v0;

/** Stands in for Media3's analytics collector under an obfuscated name, as a constructor argument. */
public final class a_2 {
}
