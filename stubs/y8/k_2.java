package y8;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;

/**
 * Stand-in for OkHttp's RealConnectionPool under an invented name; hands on to the real
 * ConnectionPool with OkHttp's defaults (5 idle connections kept 5 minutes).
 */
public final class k_2 {
    public final ConnectionPool pool;

    public k_2(concurrent.TaskRunner runner) {
        this.pool = new ConnectionPool(5, 5, TimeUnit.MINUTES);
    }
}
