package W1;

/**
 * Stand-in for AndroidX SQLite's SupportSQLiteOpenHelper.Factory under an invented name.
 */
public interface b_2 {

    c_2 g(a_2 configuration);
}
