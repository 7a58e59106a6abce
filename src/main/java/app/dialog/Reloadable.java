/*
 * Callback that ReloadClickListener runs after the shared dialog is dismissed.
 */
package app.dialog;

public interface Reloadable {
    void reload();
}
