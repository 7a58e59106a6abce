package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Firebase messaging's preference access: its own private preferences file.
 */
public final class PrefsProvider {

    public static SharedPreferences getPrefs(Context context) {
        Context appContext = context.getApplicationContext();
        return (appContext != null ? appContext : context).getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }
}
