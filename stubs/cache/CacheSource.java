package cache;

/**
 * Stand-in for data transport's work scheduler.
 */
public class CacheSource {
}
