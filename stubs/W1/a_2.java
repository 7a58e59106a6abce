package W1;

import C1.U_2;

/**
 * Stand-in for AndroidX SQLite's SupportSQLiteOpenHelper.Configuration under an invented name:
 * b the database name, c the open callback.
 */
public final class a_2 {

    public String b;
    public U_2 c;
}
