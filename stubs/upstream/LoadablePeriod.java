package upstream;

/** Stands in for Media3's media period as a source of load requests (SequenceableLoader). */
public interface LoadablePeriod {
}
