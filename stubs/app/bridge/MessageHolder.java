package app.bridge;

import app.source.MessageSource;

/**
 * Stand-in for the holder that passes one message on to a source's listeners.
 */
public final class MessageHolder {

    public MessageSource source;
}
