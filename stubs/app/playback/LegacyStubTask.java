package app.playback;

/**
 * Stand-in for Media3's legacy session tasks, one per kind; kind 7 is the media button press.
 */
public final class LegacyStubTask implements Runnable {

    public final LegacyStub stub;
    public final int kind;

    public LegacyStubTask(LegacyStub stub, int kind) {
        this.stub = stub;
        this.kind = kind;
    }

    @Override
    public void run() {
        PlayerWrapper player = stub.session.playerWrapper;
        if (kind == 7) {
            if (player.getPlayWhenReady()) {
                player.pause();
            } else {
                player.play();
            }
        }
    }
}
