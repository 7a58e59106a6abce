package app.dialog;

import action.ActionCallback;

import android.view.View;

/**
 * Click listener that runs its callback. Every index currently calls perform, so the index does
 * not change the result.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int index;
    public final ActionCallback target;

    public ActionClickListener(ActionCallback actionCallback, int index) {
        this.index = index;
        target = actionCallback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.target.perform();
                break;
            default:
                this.target.perform();
        }
    }
}
