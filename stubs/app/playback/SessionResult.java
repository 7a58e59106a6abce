package app.playback;

import android.os.Bundle;

/**
 * Stand-in for Media3's SessionResult: a result code and its extras.
 */
public final class SessionResult {

    public final int resultCode;
    public final Bundle extras;

    public SessionResult(int resultCode) {
        this.resultCode = resultCode;
        this.extras = Bundle.EMPTY;
    }
}
