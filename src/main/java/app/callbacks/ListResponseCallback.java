/*
 * A two-step callback that brackets one poster-list request.
 */
package app.callbacks;

import java.util.ArrayList;

/**
 * Callback of the relay API's poster list: onStart before the request, onEnd with the status
 * ("1" is success) and the posters read.
 */
public interface ListResponseCallback {
    void onStart();

    void onEnd(String success, ArrayList list);
}
