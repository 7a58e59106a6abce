/*
 * Callback with one method, for moving to a section by its number.
 */
package app.dialog;

public interface SectionNavigator {
    void navigateTo(int i);
}
