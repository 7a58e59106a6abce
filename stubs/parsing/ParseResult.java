package parsing;

import java.util.List;

/**
 * Stand-in for Media3's package-private CuesWithTimingSubtitle: the cues a subtitle parser gave
 * for one file.
 */
public final class ParseResult {

    /**
     * The cues are dropped, unlike Media3's CuesWithTimingSubtitle, which keeps them by start
     * time.
     */
    public ParseResult(List cues) {
    }
}
