package O6;

import android.os.Build;

/** The device's API level, which picks the key store that the store's key lives in. */
public final class d_2 {
    public static final int a = Build.VERSION.SDK_INT;
}
