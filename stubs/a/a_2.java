package a;

import android.util.Log;

/**
 * Stand-in for Firebase in-app messaging's log helper under an invented name.
 */
public final class a_2 {

    public static void w(String message) {
        Log.i("FIAM.Headless", message);
    }
}
