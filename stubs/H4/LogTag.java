package H4;

/** Stand-in for an outside library's log tag under an invented name: the tag text. */
public final class LogTag {
    public final String tag;

    public LogTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return tag;
    }
}
