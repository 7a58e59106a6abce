package F1;

/** Stand-in for the multidex zip reader's CentralDirectory under an invented name: where a zip's directory lies. */
public final class CentralDirectoryInfo {
    public long size;
    public long offset;

    /** The number is the caller's kind. */
    public CentralDirectoryInfo(int kind) {
    }
}
