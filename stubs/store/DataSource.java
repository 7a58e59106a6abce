package store;

/**
 * Stand-in for data transport's event store as the uploader reads it.
 */
public class DataSource {
}
