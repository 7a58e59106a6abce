package app.dialog;

import android.view.View;

/**
 * The string argument is accepted but not kept.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int index;
    public final Actionable action;

    public ActionClickListener(Actionable actionable, String str, int i) {
        this.index = i;
        this.action = actionable;
    }

    /**
     * Every index dismisses before running the action.
     */
    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                AppDialogs.dismissDialog();
                this.action.perform();
                return;
            default:
                AppDialogs.dismissDialog();
                this.action.perform();
                return;
        }
    }
}
