/*
 * The one question the live player asks about its control view's visibility.
 */
package app.ui;

/**
 * The player's control view as the live player sees it: whether the controls are fully shown.
 */
public interface ControllerView {
    boolean isFullyVisible();
}
