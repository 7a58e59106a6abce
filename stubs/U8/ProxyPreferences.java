package U8;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for Firebase Messaging's preferences file under an invented name. */
public final class ProxyPreferences {

    public static SharedPreferences getPreferences(Context context) {
        Context app = context.getApplicationContext();
        return (app == null ? context : app).getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }
}
