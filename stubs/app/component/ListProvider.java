package app.component;

import app.inject.ProviderResult;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Firebase components' LazySet: providers wait in pending until result is made,
 * then their values go into it.
 */
public final class ListProvider {

    public final Set<ProviderResult> pending = new HashSet<>();
    public Set<Object> result;
}
