/*
 * Callback that SyncClickListener runs once the shared dialog is dismissed.
 */
package app.dialog;

public interface Syncable {
    void sync();
}
