package transactions;

import android.view.SurfaceControl;

/**
 * Stand-in for the factory of surface transactions.
 */
public final class TransactionFactory {

    public static SurfaceControl.Transaction create() {
        return new SurfaceControl.Transaction();
    }
}
