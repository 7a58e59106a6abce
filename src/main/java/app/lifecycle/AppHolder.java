/*
 * Holds one SortClickListener, read back when background-state listeners are notified.
 */
package app.lifecycle;

public final class AppHolder {
    public final SortClickListener app;

    public AppHolder(SortClickListener app) {
        this.app = app;
    }
}
