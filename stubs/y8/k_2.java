package y8;

/**
 * Stand-in for OkHttp's RealConnectionPool under an invented name: the app's store (IptvStore kind
 * 8) builds and keeps one; nothing takes connections from it.
 */
public final class k_2 {

    public k_2(concurrent.TaskRunner runner) {
    }
}
