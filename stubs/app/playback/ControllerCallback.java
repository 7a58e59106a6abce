package app.playback;

import android.os.RemoteException;
import androidx.media3.common.Player;

/**
 * Stand-in for Media3's session-to-controller callback: pushes player state to one controller.
 */
public interface ControllerCallback {

    void onPlayerInfoChanged(int sequenceNumber, PlayerInfo playerInfo, Player.Commands availableCommands,
            boolean isPlayingAllowed, boolean isSeekAllowed) throws RemoteException;
}
