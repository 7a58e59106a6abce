package app.media;

import java.io.IOException;

/**
 * Stand-in for Media3's ParserException: media data or a protocol message could not be parsed.
 */
public class ParserException extends IOException {

    public ParserException(String message, Throwable cause) {
        super(message, cause);
    }

    public static ParserException malformed(String message, Throwable cause) {
        return new ParserException(message, cause);
    }
}
