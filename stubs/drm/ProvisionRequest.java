package drm;

/**
 * Stand-in for Media3's ExoMediaDrm.ProvisionRequest: the provisioning server URL and payload.
 */
public final class ProvisionRequest {
}
