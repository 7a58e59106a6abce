package androidx.lifecycle;

/** Stands in for AndroidX Lifecycle.State under its obfuscated name. */
public enum n_2 {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}
