package U8;

import android.util.Log;

/** Stand-in for a library's error reporter under an invented name: C logs a caught throwable. */
public final class b_2 {

    public static void C(Throwable e) {
        Log.w("IptvStore", e);
    }
}
