package app.playback;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Bundle;

import androidx.media3.common.Player;

import dispatch.ErrorDispatcher;
import handler.CallbackHandler;
import session.ImmutableListHolder;

/**
 * Stands in for Media3's MediaSession (media3-session needs a newer androidx core than the app
 * uses): a platform media session whose play, pause and stop commands drive the player.
 */
public final class MediaSessionManager {
    public final MediaSession session;

    /** The lists, callback, token extras and bitmap loader are not used. */
    public MediaSessionManager(Context context, Player player, ImmutableListHolder customLayout,
                               ImmutableListHolder buttonPreferences, ImmutableListHolder itemButtons,
                               CallbackHandler callback, Bundle sessionExtras, Bundle tokenExtras,
                               ErrorDispatcher bitmapLoader) {
        session = new MediaSession(context, "player");
        session.setExtras(sessionExtras);
        // Only play, pause and stop reach the player. Media3's MediaSession passes on every
        // available player command, such as seeking and skipping.
        session.setCallback(new MediaSession.Callback() {
            @Override
            public void onPlay() {
                player.play();
            }

            @Override
            public void onPause() {
                player.pause();
            }

            @Override
            public void onStop() {
                player.stop();
            }
        });
        session.setActive(true);
    }

    public void release() {
        session.release();
    }
}
