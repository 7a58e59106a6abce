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

    public final Backend backend;
    public final Handler requestHandler;
    public ProvisionRequest provisionRequest;
    public int errorCode;
    public Exception lastError;

    public KeySession(Backend backend, Handler requestHandler) {
        this.backend = backend;
        this.requestHandler = requestHandler;
    }

    public void onError(int code, Exception error) {
        errorCode = code;
        lastError = error;
    }
}
