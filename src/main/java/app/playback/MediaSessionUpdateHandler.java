/*
 * Coalesces requests to re-announce player state into one message and then pushes the refreshed
 * state to each connected controller. updateAvailability ANDs its flags into the shared fields and
 * queues at most one message; handleMessage reads those fields, sends the state with
 * per-controller commands and resets both to true. A false from any call in a batch wins: (true,
 * false) then (false, true) before delivery sends false for both.
 */
package app.playback;

import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import java.util.List;

public final class MediaSessionUpdateHandler extends Handler {

    private static final int WHAT_UPDATE_AVAILABILITY = 1;

    public final MediaSessionImpl player;
    public boolean isPlayingAllowed = true;
    public boolean isSeekAllowed = true;

    public MediaSessionUpdateHandler(MediaSessionImpl player, Looper looper) {
        super(looper);
        this.player = player;
    }

    public final void updateAvailability(boolean isPlayingAllowed, boolean isSeekAllowed) {
        this.isPlayingAllowed = this.isPlayingAllowed && isPlayingAllowed;
        this.isSeekAllowed = this.isSeekAllowed && isSeekAllowed;
        // A queued message reads the fields only when it runs, so one message is enough for the
        // whole batch.
        if (!hasMessages(WHAT_UPDATE_AVAILABILITY)) {
            sendEmptyMessage(WHAT_UPDATE_AVAILABILITY);
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == WHAT_UPDATE_AVAILABILITY) {
            player.playerInfo = player.playerInfo.copyWithTimeline(player.playerWrapper.getTimelineWithCommandCheck(),
                    player.playerWrapper.createPositionInfo(), player.playerInfo.timelineChangeReason);
            boolean isPlayingAllowed = this.isPlayingAllowed;
            boolean isSeekAllowed = this.isSeekAllowed;
            SessionStub sessionImpl = player.sessionStub;
            PlayerInfo state = sessionImpl.preparePlayerInfo(player.playerInfo);

            messaging.SessionRegistry controllersSnapshot = sessionImpl.connectedControllers;
            List controllers = controllersSnapshot.getAllControllers();
            for (int i = 0; i < controllers.size(); i++) {
                ControllerInfo controller = (ControllerInfo) controllers.get(i);
                try {
                    PlayerState connectionState = controllersSnapshot.getPlayerState(controller);
                    int sequenceNumber;
                    if (connectionState != null) {
                        // Stored state yields the next sequence number; a controller that is
                        // connected but has no stored state gets 0.
                        sequenceNumber = connectionState.obtainNextSequenceNumber();
                    } else if (player.isConnected(controller)) {
                        sequenceNumber = 0;
                    } else {
                        // This ends the whole loop, so later controllers in the list get nothing
                        // in this pass.
                        break;
                    }
                    // Only commands allowed by both the controller and the player are sent.
                    androidx.media3.common.Player.Commands pair = helpers.CallbackHelper.intersectCommands(
                            controllersSnapshot.getAvailableCommands(controller), player.playerWrapper.getAvailableCommands());
                    androidx.media3.common.util.Assertions.checkNotNull(controller.callback)
                            .onPlayerInfoChanged(sequenceNumber, state, pair, isPlayingAllowed, isSeekAllowed);
                } catch (DeadObjectException e) {
                    // A dead binder drops the controller from the registry; other remote failures
                    // are only logged and the controller stays.
                    sessionImpl.connectedControllers.unregister(controller);
                } catch (RemoteException e) {
                    mediautil.Logs.warn("MediaSessionImpl", "Exception in " + controller.toString(), e);
                }
            }
            // Reset only after sending, so the next batch starts from allowed.
            this.isPlayingAllowed = true;
            this.isSeekAllowed = true;
        } else {
            throw new IllegalStateException("Invalid message what=" + msg.what);
        }
    }
}
