package factory;

/**
 * Stand-in for a Dagger factory: get() builds the component.
 */
public interface ComponentFactory {

    Object get();
}
