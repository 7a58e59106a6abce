package clicks;

/** Stands in for a library interface of MultiUseAdapter whose methods nothing here calls. */
public interface SimpleClickListener {
}
