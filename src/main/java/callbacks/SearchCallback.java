/*
 * Shares its shape with the page search callback; the raw ArrayList leaves each caller to cast the
 * items to the type the loader put in.
 */
package callbacks;

import java.util.ArrayList;

/**
 * Callback of a category or account list load: onStart runs before the work, onEnd gets the
 * status ("1" is success) and the loaded items. Also stands for callback.CategoryListener,
 * app.callback.DataLoadListener and app.callbacks.SecondaryListCallback.
 */
public interface SearchCallback {
    void onStart();

    void onEnd(String success, ArrayList list);
}
