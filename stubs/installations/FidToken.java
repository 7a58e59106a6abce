package installations;

/** Stand-in for Firebase's InstallationTokenResult under the app's name: the auth token. */
public final class FidToken {
    public final String token;

    public FidToken(String token) {
        this.token = token;
    }
}
