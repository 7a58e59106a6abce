package app.component;

import app.inject.ProviderListener;
import app.inject.ProviderResult;

/**
 * Stand-in for Firebase components' OptionalProvider: empty until a provider is given once.
 */
public final class SingleProvider {

    public static final ProviderResult EMPTY = () -> null;

    public ProviderListener listener;
    public ProviderResult result = EMPTY;
}
