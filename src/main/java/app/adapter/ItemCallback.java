/*
 * A one-method click callback that carries only an adapter position.
 */
package app.adapter;

/**
 * Receives the adapter position of the movie card the user clicked in CardGridAdapter.
 */
public interface ItemCallback {
    void onItemClick(int position);
}
