package installations;

/** Stand-in for Firebase's FirebaseInstallationsApi under the app's name. */
public interface FidHolder {
}
