package parsing;

import androidx.media3.extractor.text.SubtitleParser;

/**
 * Stand-in for Media3's subtitle parser output options under an invented name: DEFAULT asks for
 * all cues (SubtitleParser.OutputOptions.allCues()).
 */
public final class ParseOptions {
    public static final SubtitleParser.OutputOptions DEFAULT = SubtitleParser.OutputOptions.allCues();
}
