/*
 * Callback that receives the position of a picked item.
 */
package app.adapter;

public interface OnItemPickListener {
    void onItemPick(int position);
}
