/*
 * Thin static wrappers around single platform calls, each needing API level 29 or higher, so
 * callers must check the SDK version first. The last one promotes DownloadService to a foreground
 * data-sync service.
 */
package app.welmetro.listeners;

import android.app.Notification;
import android.content.pm.ServiceInfo;
import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.view.Window;

import lantevik.welmetro.activity.DownloadService;

public abstract class WindowFlagHelper {

    public static void setCapturePolicy(AudioAttributes.Builder builder, int capturePolicy) {
        builder.setAllowedCapturePolicy(capturePolicy);
    }

    public static void setOffloadPlayback(AudioTrack.Builder builder, boolean enable) {
        builder.setOffloadedPlayback(enable);
    }

    public static void disableNavBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }

    public static void startForegroundNotification(
            DownloadService context,
            Notification notification
    ) {
        int foregroundServiceType = ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC;
        // Uses id 1002, the id the download notification updates are posted under, so those
        // updates replace this notification.
        context.startForeground(1002 ,notification, foregroundServiceType);
    }
}
