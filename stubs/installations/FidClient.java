package installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

/**
 * Stand-in for Firebase Installations under the app's name. Its server can't be had here, so the
 * id and token requests fail.
 */
public final class FidClient implements FidHolder {
    /**
     * Takes no forceRefresh flag, unlike Firebase's getToken(boolean).
     */
    public Task<FidToken> getToken() {
        return Tasks.forException(new IOException("Firebase Installations Service is unavailable"));
    }

    public Task<String> getId() {
        return Tasks.forException(new IOException("Firebase Installations Service is unavailable"));
    }
}
