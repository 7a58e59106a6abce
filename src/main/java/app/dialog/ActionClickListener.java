/*
 * Runs one of two kinds of work when a view is clicked: an Actionable after closing the shared
 * dialog through AppDialogs, or an ActionCallback with the dialog left alone. The constructor that
 * was used decides the path, because onClick only tests whether target is set.
 */
package app.dialog;

import action.ActionCallback;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final int index;
    public final Actionable action;
    public final ActionCallback target;

    /**
     * The String argument is not stored. The index is kept, but both of its switch branches behave
     * the same.
     */
    public ActionClickListener(Actionable actionable, String str, int i) {
        this.index = i;
        this.action = actionable;
        this.target = null;
    }

    public ActionClickListener(ActionCallback actionCallback, int index) {
        this.index = index;
        target = actionCallback;
        this.action = null;
    }

    /**
     * Every index dismisses before running the action; a listener made with a callback runs it
     * without dismissing.
     */
    @Override
    public final void onClick(View view) {
        // target is null exactly when the Actionable constructor was used, so the second switch
        // relies on action having been passed non-null.
        if (target != null) {
            switch (this.index) {
                case 0:
                    this.target.perform();
                    break;
                default:
                    this.target.perform();
            }
            return;
        }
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
