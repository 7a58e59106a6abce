/*
 * Maps a button index to a section number, asks the SectionHost to switch to it, and then
 * dismisses the shared dialog.
 */
package app.dialog;

import android.view.View;

public final class SectionSelectListener implements View.OnClickListener {

    public final int index;
    public final SectionHost host;

    public SectionSelectListener(SectionHost host, int i) {
        this.index = i;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // Indexes 0 to 3 select section index plus one, so index 2 selects section 3. Any other
        // index, including 7 or -1, selects section 5.
        switch (this.index) {
            case 0:
                this.host.selectSection(1);
                AppDialogs.dismissDialog();
                return;
            case 1:
                this.host.selectSection(2);
                AppDialogs.dismissDialog();
                return;
            case 2:
                this.host.selectSection(3);
                AppDialogs.dismissDialog();
                return;
            case 3:
                this.host.selectSection(4);
                AppDialogs.dismissDialog();
                return;
            default:
                this.host.selectSection(5);
                AppDialogs.dismissDialog();
                return;
        }
    }
}
