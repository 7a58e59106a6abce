package store;

/**
 * Stand-in for data transport's client health metrics store.
 */
public class StoreSource {
}
