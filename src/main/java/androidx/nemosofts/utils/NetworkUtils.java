/*
 * Checks the system's single active network: whether it is connected, and whether its type is
 * Wi-Fi, mobile or Ethernet.
 */
package androidx.nemosofts.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The maker's network helpers: is there a connection, and of which kind. */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    private static NetworkInfo active(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when the service is missing or no network is active, and callers treat null
        // as not connected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    private static boolean isConnected(Context context, int type) {
        NetworkInfo info = active(context);
        // Only the active network is checked, so on Wi-Fi isConnectedMobile is false even if
        // mobile data is also available.
        return info != null && info.isConnected() && info.getType() == type;
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected();
    }

    public static boolean isConnectedWifi(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isConnectedMobile(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_MOBILE);
    }

    public static boolean isConnectedEthernet(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_ETHERNET);
    }
}
