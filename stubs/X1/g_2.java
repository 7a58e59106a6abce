package X1;

import C1.U_2;
import android.content.Context;

/**
 * Stand-in for AndroidX SQLite's FrameworkSQLiteOpenHelper under an invented name: a database of
 * that name, kept in the no-backup directory when asked.
 */
public final class g_2 implements W1.c_2 {

    public final Context context;
    public final String name;
    public final U_2 callback;
    public final boolean useNoBackupDirectory;
    public final boolean allowDataLossOnRecovery;

    public g_2(Context context, String name, U_2 callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
    }

    @Override
    public String getDatabaseName() {
        return name;
    }
}
