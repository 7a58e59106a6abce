package drm;

/**
 * Stand-in for Media3's ExoMediaDrm.ProvisionRequest: the provisioning server URL and payload.
 */
public final class ProvisionRequest {

    public final byte[] data;
    public final String defaultUrl;

    public ProvisionRequest(byte[] data, String defaultUrl) {
        this.data = data;
        this.defaultUrl = defaultUrl;
    }
}
