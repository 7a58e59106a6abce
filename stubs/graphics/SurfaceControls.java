package graphics;

import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;

/**
 * Stand-in for Media3's call that applies a transaction with the window's next frame.
 */
public final class SurfaceControls {

    public static void applyTransaction(AttachedSurfaceControl control, SurfaceControl.Transaction transaction) {
        control.applyTransactionOnDraw(transaction);
    }
}
