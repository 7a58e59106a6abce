package j4;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for Firebase's HeartBeatInfoStorage under an invented name: the days a heart beat was sent, per app. */
public final class HeartBeatStore {
    public final SharedPreferences preferences;

    public HeartBeatStore(Context context, String persistenceKey) {
        this.preferences = context.getSharedPreferences("FirebaseHeartBeat" + persistenceKey, Context.MODE_PRIVATE);
    }

    /** Records today (days since the epoch); false when today is recorded already. */
    public synchronized boolean recordToday() {
        long today = System.currentTimeMillis() / 86400000L;
        // Only the last day is kept, not Firebase's dates per user agent.
        if (preferences.getLong("last_heart_beat_day", -1L) == today) {
            return false;
        }
        preferences.edit().putLong("last_heart_beat_day", today).apply();
        return true;
    }
}
