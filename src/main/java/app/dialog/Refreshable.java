/*
 * Callback that OrderClickListener invokes after saving an order and before dismissing the dialog.
 */
package app.dialog;

public interface Refreshable {
    void refresh();
}
