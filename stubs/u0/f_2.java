package u0;

/** Stands in for a renderer's decoder counters under an obfuscated name: g and e are counts. */
public final class f_2 {
    public int g;
    public int e;
}
