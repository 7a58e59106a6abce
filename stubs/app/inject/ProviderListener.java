package app.inject;

/**
 * Stand-in for Firebase components' Deferred.DeferredHandler: told once a provider arrives.
 */
public interface ProviderListener {

    void onProvided(ProviderResult provider);
}
