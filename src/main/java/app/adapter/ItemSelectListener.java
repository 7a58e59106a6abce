/*
 * Callback that receives the adapter position of a selected item.
 */
package app.adapter;

public interface ItemSelectListener {
    void onItemClick(int position);
}
