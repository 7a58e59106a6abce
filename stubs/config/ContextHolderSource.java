package config;

/**
 * Stand-in for data transport's module that holds the application context.
 */
public final class ContextHolderSource {

    public Object context;
}
