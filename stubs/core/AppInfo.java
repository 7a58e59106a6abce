package core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Stand-in for Firebase messaging's Metadata under the app's name: versions of this app and of a package. */
public final class AppInfo {
    public Context context;
    /** The Play services version code; 0 until read. */
    public int gmsVersionCode;

    /** The installed package's info, or null when it isn't installed. */
    public PackageInfo getPackageInfo(String packageName) {
        try {
            // Reads afresh on each call, whereas Firebase's Metadata caches these versions.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public String getAppVersionCode() {
        PackageInfo info = getPackageInfo(context.getPackageName());
        return info == null ? null : Integer.toString(info.versionCode);
    }

    public String getAppVersionName() {
        PackageInfo info = getPackageInfo(context.getPackageName());
        return info == null ? null : info.versionName;
    }
}
