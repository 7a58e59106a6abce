package W1;

/**
 * Stand-in for AndroidX SQLite's SupportSQLiteOpenHelper under an invented name.
 */
public interface c_2 {
}
