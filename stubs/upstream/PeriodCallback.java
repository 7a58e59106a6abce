package upstream;

/** Stands in for Media3's SequenceableLoader.Callback: a period asks to continue loading. */
public interface PeriodCallback {
    void onLoadComplete(LoadablePeriod loadable);
}
