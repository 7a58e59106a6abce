package sql;

import java.util.Arrays;

/**
 * Stand-in for Room's RoomSQLiteQuery: SQL with argCount positional arguments bound by index
 * from 1.
 */
public final class QueryStatement {

    public final String sql;
    public final String[] args;

    private QueryStatement(int argCount, String sql) {
        this.sql = sql;
        this.args = new String[argCount];
    }

    public static QueryStatement acquire(int argCount, String sql) {
        // Always builds a new statement, unlike Room's acquire, which reuses pooled queries.
        return new QueryStatement(argCount, sql);
    }

    public void bindNull(int index) {
        args[index - 1] = null;
    }

    public void bindString(int index, String value) {
        args[index - 1] = value;
    }

    public void release() {
        Arrays.fill(args, null);
    }
}
