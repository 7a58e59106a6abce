package messaging;

import android.content.Intent;

/**
 * Stand-in for Firebase's enhanced intent service role: handles one intent.
 */
public interface IntentHandler {

    void handleIntent(Intent intent);
}
