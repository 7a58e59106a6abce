package A2;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.Player;

/**
 * Stands in for Media3's BasePlayer under its obfuscated name: a Player that hands every call on
 * to the wrapped one, with the obfuscated name of isPlaying that the app calls.
 */
public abstract class a_2 extends ForwardingPlayer {

    protected a_2(Player player) {
        super(player);
    }

    /** Whether the player is playing now. */
    public final boolean C() {
        return isPlaying();
    }
}
