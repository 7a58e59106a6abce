/*
 * Listener for Google Mobile Ads initialization; its completion callback ignores the reported
 * InitializationStatus and does nothing.
 */
package app.storage;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus status) {}
}
