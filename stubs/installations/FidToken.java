package installations;

/** Stand-in for Firebase's InstallationTokenResult under the app's name: the auth token. */
public final class FidToken {
    /**
     * No expiry or creation time, unlike Firebase's token result.
     */
    public String token;
}
