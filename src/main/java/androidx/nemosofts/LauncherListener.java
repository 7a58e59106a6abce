/*
 * Callbacks through which the license task reports start, success and failure.
 */
package androidx.nemosofts;

import androidx.annotation.Keep;

@Keep
public interface LauncherListener {
    void onStartPairing();
    void onConnected();
    void onError(String msg);
}
