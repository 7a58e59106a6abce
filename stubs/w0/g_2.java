package w0;

/**
 * Stand-in for Media3's posted audio-event runnables under an invented name; kind 4 reports an
 * audio sink error to the dispatcher's listener.
 */
public final class g_2 implements Runnable {
    public final i_2 dispatcher;
    public final Exception error;
    public final int kind;

    public g_2(i_2 dispatcher, Exception error, int kind) {
        this.dispatcher = dispatcher;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                // Skips a null listener, unlike Media3's dispatcher, which posts only when it has
                // one.
                if (dispatcher.b != null) {
                    dispatcher.b.onAudioSinkError(error);
                }
                break;
        }
    }
}
