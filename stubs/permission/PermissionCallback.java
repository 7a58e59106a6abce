package permission;

/**
 * Stand-in for the continuation that OneSignal's permission request answers: it keeps the answer.
 */
public class PermissionCallback {

    public void onResult(boolean accepted) {
    }
}
