/*
 * Same two-step shape as the load callback, but the end report carries a raw list of items instead
 * of a message.
 */
package callback;

import java.util.ArrayList;

/**
 * Callback of a page or search load: onStart runs before the work, onEnd gets the status ("1" is
 * success) and the items found.
 */
public interface SearchResultCallbackInterface {
    void onStart();

    void onEnd(String success, ArrayList list);
}
