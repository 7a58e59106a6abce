/*
 * Callback that PresenterClickListener runs before or after dismissing the dialog.
 */
package app.dialog;

public interface Dismisser {
    void perform();
}
