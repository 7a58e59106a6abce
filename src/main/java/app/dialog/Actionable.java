/*
 * Work that ActionClickListener runs after the shared dialog is dismissed.
 */
package app.dialog;

public interface Actionable {
    void perform();
}
