package app.inject;

/**
 * Stand-in for Firebase components' Provider: get() gives the provided value.
 */
public interface ProviderResult {

    Object get();
}
