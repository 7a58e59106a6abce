package app.playback;

/**
 * Stand-in for Media3's step after a controller disconnects, one per kind; kind 0 tells the
 * player the controller is gone by dropping its pending legacy tasks.
 */
public final class ControllerRemoval implements Runnable {

    public final MediaSessionImpl session;
    public final ControllerInfo controller;

    public ControllerRemoval(MediaSessionImpl session, ControllerInfo controller, int kind) {
        this.session = session;
        this.controller = controller;
    }

    @Override
    public void run() {
        if (!session.isReleased() && session.isConnected(controller)) {
            session.sessionStub.connectedControllers.unregister(controller);
        }
    }
}
