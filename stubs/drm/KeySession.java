package drm;

import android.os.Handler;

/**
 * Stand-in for Media3's DefaultDrmSession: a DRM session that may need the device provisioned
 * first; its errors are kept with their codes.
 */
public class KeySession {

    /** The DRM engine's provisioning side. */
    public interface Backend {
        ProvisionRequest getProvisionRequest();
    }

    public Backend backend;
    public Handler requestHandler;
    public ProvisionRequest provisionRequest;

    /**
     * Empty here, whereas Media3's session records and dispatches the error.
     */
    public void onError(int code, Exception error) {
    }
}
