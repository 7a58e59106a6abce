package z0;

/** Stands in for a library's one-shot listener (invented name): b(value). */
public interface h_2 {
    void b(Object value);
}
