/*
 * A one-method callback that takes nothing and returns nothing.
 */
package timer;

/**
 * Work that PlayerCountdownTimer (mode 2) runs when its countdown ends.
 */
public interface TimeoutTask {
    void onTimeout();
}
