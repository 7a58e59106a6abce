package X1;

import C1.U_2;
import android.content.Context;

/**
 * Stand-in for AndroidX SQLite's FrameworkSQLiteOpenHelper under an invented name: a database of
 * that name, kept in the no-backup directory when asked.
 */
public final class g_2 implements W1.c_2 {

    /**
     * Every argument is ignored in this stub, so no database is ever opened, unlike
     * FrameworkSQLiteOpenHelper, which keeps them and opens the named database on first use.
     */
    public g_2(Context context, String name, U_2 callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
    }
}
