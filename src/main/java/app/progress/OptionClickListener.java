/*
 * A callback that receives the index of the option the user picked.
 */
package app.progress;

/**
 * Told which option of a list was picked, by index.
 */
public interface OptionClickListener {

    void onOptionSelected(int index);
}
