/*
 * Callback receiving an item index; FilterTagClickListener sends -1 when unmatched.
 */
package app.adapter;

public interface RetryListener {
    void onItemClick(int index);
}
