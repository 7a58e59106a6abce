package helpers;

import android.util.Log;
import androidx.media3.common.Player;
import app.playback.PlayerRequest;
import app.playback.PlayerWrapper;
import media.AvailableCommands;

/**
 * Stand-in that serves two libraries: EmojiCompat's metadata loader callback (an instance, told
 * when loading fails) and Media3 session helpers (the static methods).
 */
public class CallbackHelper {

    public void onFailed(Throwable throwable) {
        Log.w("EmojiCompat", "Failed to load emoji metadata", throwable);
    }

    public static void applyPlayerRequest(PlayerWrapper player, PlayerRequest request) {
        request.run(player);
    }

    /** The commands in both sets. */
    public static Player.Commands intersectCommands(AvailableCommands granted, Player.Commands available) {
        Player.Commands.Builder builder = new Player.Commands.Builder();
        for (int i = 0; i < granted.flags.flags.size(); i++) {
            int command = granted.flags.get(i);
            if (available.contains(command)) {
                builder.add(command);
            }
        }
        return builder.build();
    }
}
