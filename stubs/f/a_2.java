package f;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

/**
 * Stand-in for AndroidX Activity's ActivityResult under an invented name: the result code
 * ({@link #q}) and the data ({@link #r}) that a started activity gave back.
 */
public final class a_2 {

    public final int q;
    public final Intent r;

    public a_2(ActivityResult result) {
        q = result.getResultCode();
        r = result.getData();
    }
}
