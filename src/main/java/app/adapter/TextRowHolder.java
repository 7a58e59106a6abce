package app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holder with three labels; fields are left null and must be assigned by the creating adapter.
 */
public final class TextRowHolder extends R1.e0_2 {

    public RelativeLayout container;
    public TextView label1;
    public TextView label2;
    public TextView label3;

    public TextRowHolder(View itemView) {
        super(itemView);
    }
}
