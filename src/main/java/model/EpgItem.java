/*
 * title, start and end are fixed for both kinds of guide entry, while startTimestamp,
 * stopTimestamp and catchup are set only by the six-argument constructor and otherwise stay null,
 * null and 0.
 */
package model;

import java.io.Serializable;

/**
 * A programme of the guide. The short guide gives a base64 title with start and end as unix
 * seconds; the catch-up guide gives start and end as date-time text, the times in seconds apart
 * and catchup 1 when the programme is archived.
 */
public class EpgItem implements Serializable {
    public final String title;
    public final String start;
    public final String end;
    public String startTimestamp;
    public String stopTimestamp;
    public int catchup;

    public EpgItem(String title, String start, String end) {
        this.title = title;
        this.start = start;
        this.end = end;
    }

    public EpgItem(String start, String end, String title, String startTimestamp, String stopTimestamp, int catchup) {
        // Reorders the arguments for the three-argument constructor, which takes title first;
        // since all three are strings, a wrong order would compile and silently swap title and
        // times.
        this(title, start, end);
        this.startTimestamp = startTimestamp;
        this.stopTimestamp = stopTimestamp;
        this.catchup = catchup;
    }
}
