/*
 * Maps each multi-screen button click to one activity call: modes 0 to 3 select screens 1 to 4,
 * and modes 4 to 6 select layouts 1 to 3.
 */
package app.welmetro.listeners;

import android.view.View;

import lantevik.welmetro.activity.MultipleScreenActivity;

public final class MultipleScreenClickListener implements View.OnClickListener {
    public final MultipleScreenActivity activity;
    public final int mode;

    public MultipleScreenClickListener(MultipleScreenActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0 -> this.activity.selectScreen(1);
            case 1 -> this.activity.selectScreen(2);
            case 2 -> this.activity.selectScreen(3);
            case 3 -> this.activity.selectScreen(4);
            case 4 -> this.activity.selectLayout(1);
            case 5 -> this.activity.selectLayout(2);
            case 6 -> this.activity.selectLayout(3);
            // Any mode above 6 selects layout 4. For example, mode 5 gives selectLayout(2) and
            // mode 7 gives selectLayout(4).
            default -> this.activity.selectLayout(4);
        }
    }
}
