/*
 * A click callback that passes only the clicked card's adapter position.
 */
package app.adapter;

/**
 * Receives the adapter position of the card the user clicked in ListAdapter's stream grid.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
