package app.adapter;

/**
 * Callback taking the position of the chosen item.
 */
public interface ItemSelectListener {
    void navigateTo(int position);
}
