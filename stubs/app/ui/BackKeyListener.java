package app.ui;

/**
 * Stands in for Media3's track list adapters of PlayerControlView as SearchClickListener uses
 * them: kind 0 the audio track list (a pick shows its label in settings row 1), parent and dialog
 * the control view that owns the list and its popup.
 */
public class BackKeyListener {

    public int kind;
    public PickerDialog parent;
    public PickerDialog dialog;
}
