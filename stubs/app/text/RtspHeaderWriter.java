package app.text;

import java.util.List;

/**
 * Stand-in for Guava's Joiner as RTSP uses it: joins lines with the separator.
 */
public final class RtspHeaderWriter {

    public final String separator;

    public RtspHeaderWriter(String separator, int kind) {
        this.separator = separator;
    }

    public String join(List parts) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < parts.size(); i++) {
            if (i > 0) {
                out.append(separator);
            }
            // A null part is written as "null" here, while Guava's Joiner throws
            // NullPointerException for it.
            out.append(parts.get(i));
        }
        return out.toString();
    }
}
