package permission;

/**
 * Stand-in for OneSignal's notifications manager: there is no push service here, so a request
 * for the notification permission is answered no at once and a push never comes.
 */
public final class PermissionManager {

    private static final PermissionManager INSTANCE = new PermissionManager();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public void requestPermission(boolean fallbackToSettings, PermissionCallback callback) {
        // Answers before returning, on the caller's thread, where OneSignal may first show the
        // system prompt.
        callback.onResult(false);
    }
}
