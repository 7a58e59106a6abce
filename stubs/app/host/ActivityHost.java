package app.host;

import android.content.Context;

/** Stand-in for AppCompat's AppCompatDelegateImpl under the app's name: the context its night-mode receiver is registered on. */
public class ActivityHost {
    public Context context;
}
