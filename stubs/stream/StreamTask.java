package stream;

import java.io.IOException;

/** Stands in for Media3's RTSP sample stream as its loader callback sees it. */
public class StreamTask {

    /** Stands in for the stream's source, which keeps the first load error. */
    public interface Source {
        void reportError(IOException error);
    }

    public Source source;

    /** The stream's load ended normally. */
    public void finish() {
    }
}
