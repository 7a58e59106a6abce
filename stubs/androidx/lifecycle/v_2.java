package androidx.lifecycle;

/**
 * Stands in for an activity's LifecycleRegistry under its obfuscated name: c follows the owner's
 * current lifecycle state.
 */
public final class v_2 {
    public n_2 c;

    public v_2(LifecycleOwner owner) {
        c = n_2.valueOf(owner.getLifecycle().getCurrentState().name());
        // The state only follows the owner here, and setting c changes nothing, unlike a
        // LifecycleRegistry, whose state drives its observers.
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) ->
                c = n_2.valueOf(source.getLifecycle().getCurrentState().name()));
    }
}
