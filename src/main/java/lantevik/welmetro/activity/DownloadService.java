/*
 * Runs a queue of downloads in the background, kept in static parallel lists so the queue is
 * shared with the screens through instance. Every start command adds one entry to all five lists
 * and increases downloadCount. Only a START action posts the foreground notification and starts a
 * new worker thread. The handler made in onCreate runs on the main looper, so progress messages
 * posted from the worker are handled on the main thread.
 */
package lantevik.welmetro.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

import app.dispatch.ServiceEntry;
import app.net.http.HttpClient;
import app.tasks.SwitchRunnable;
import app.welmetro.listeners.MessageHandlerCallback;
import app.welmetro.listeners.WindowFlagHelper;
import lantevik.welmetro.R;
import model.DownloadItem;

/**
 * Downloads movies and episodes one after another in the background, under a notification that
 * shows the file and its progress. A START intent begins a queue and an ADD intent joins the
 * running one. The head of the lists below is the file in progress: SwitchRunnable kind 3 fetches
 * it, LoaderCallback writes it and moves on, MessageHandlerCallback updates the notification.
 */
public class DownloadService extends Service {

    /** The id of the one download notification. */
    private static final int NOTIFICATION_ID = 1002;

    /** The running service, for the screens that start downloads. */
    public static DownloadService instance;

    /** The queued downloads, in order: the URL, file name, folder, stream id and item of each. */
    public static final ArrayList<String> urlList = new ArrayList<>();
    /**
     * Index i of every list describes the same download, so each add or removal must touch all
     * five lists to keep them aligned. onStartCommand adds to them in the order they are declared.
     */
    public static final ArrayList<String> fileNameList = new ArrayList<>();
    public static final ArrayList<String> filePathList = new ArrayList<>();
    public static final ArrayList<String> idList = new ArrayList<>();
    public static final ArrayList<DownloadItem> itemList = new ArrayList<>();
    /** The same lists under the names that other readers use. */
    public static final ArrayList<String> downloadQueue = urlList;
    public static final ArrayList<DownloadItem> downloadList = itemList;
    public static final ArrayList<DownloadItem> downloadItems = itemList;

    /** Takes the progress messages on the main thread (MessageHandlerCallback kind 0). */
    public Handler handler;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    public RemoteViews remoteViews;
    /** How many files this batch has had; shown as "n/count". */
    public int downloadCount;
    public Boolean stopped = false;
    /**
     * Cleared on each START, before the worker thread is created.
     */
    public boolean isFinished;
    public HttpClient httpClient;
    /** The call of the file in progress. */
    public Object call;
    /** Writes each downloaded file and records it. */
    public ServiceEntry downloadWriter;
    public Thread thread;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set when the service is created, so screens that start a download can reach the running
        // object and its shared state.
        instance = this;
        // Bound to the main looper, so messages sent from the worker thread are handled on the
        // main thread.
        handler = new Handler(Looper.getMainLooper(), new MessageHandlerCallback(this, 0));
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        downloadWriter = new ServiceEntry(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Queues nothing. With START_NOT_STICKY the system does not re-create a killed service on
        // its own, and the static lists die with the process.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        // The intent must carry a DownloadItem under "item", because its streamId is read at once
        // and a missing item would throw.
        DownloadItem item = (DownloadItem) intent.getSerializableExtra("item");
        urlList.add(intent.getStringExtra("downloadUrl"));
        fileNameList.add(intent.getStringExtra("file_name"));
        filePathList.add(intent.getStringExtra("file_path"));
        idList.add(item.streamId);
        itemList.add(item);
        // Counts every queued entry, whether it came from START or ADD. This gives the total in
        // the "n/count" text.
        downloadCount++;
        // Any other action, such as ADD, only appends to the lists and relies on the running
        // worker to reach the new entry.
        if ("com.mydownload.action.START".equals(intent.getAction())) {
            showNotification();
            isFinished = false;
            // Each START creates and starts a new thread running SwitchRunnable kind 3.
            thread = new Thread(new SwitchRunnable(this, 3));
            thread.start();
        }
        return START_NOT_STICKY;
    }

    /** Puts the service in the foreground under the download notification. */
    private void showNotification() {
        String channelId = "download_channel";
        // Notification channels exist only from API 26. Creating a channel that already exists
        // with the same id leaves it as it is.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    getString(R.string.downloads), NotificationManager.IMPORTANCE_LOW));
        }
        remoteViews = new RemoteViews(getPackageName(), R.layout.row_notification_download);
        // Shows the head of the queue, the entry the worker takes first.
        remoteViews.setTextViewText(R.id.downloadFile, itemList.get(0).name);
        remoteViews.setTextViewText(R.id.timeText, "");
        // The bar's maximum is 100, so progress is a percentage starting at 0. The false makes it
        // a determinate bar, not an indeterminate spinner.
        remoteViews.setProgressBar(R.id.progressBar, 100, 0, false);
        notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setCustomContentView(remoteViews)
                .setOnlyAlertOnce(true)
                .setOngoing(true);
        Notification notification = notificationBuilder.build();
        // From API 29 the foreground start goes through WindowFlagHelper; earlier versions call
        // startForeground directly with NOTIFICATION_ID.
        if (Build.VERSION.SDK_INT >= 29) {
            WindowFlagHelper.startForegroundNotification(this, notification);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Works only as a started service; clients cannot bind to it.
        return null;
    }
}
