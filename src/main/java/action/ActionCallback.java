/*
 * A single no-argument action that a click listener runs when it fires.
 */
package action;

/** An action that a click runs (app.dialog.ActionClickListener's callback form). */
public interface ActionCallback {
    void perform();
}
