/*
 * Callback with no arguments and no result, for updating an item.
 */
package app.dialog;

public interface ItemUpdater {
    void update();
}
