/*
 * Sends Handler messages to one of two targets, chosen by kind. Kind 0 drives the DownloadService
 * notification: what 0 shows the current file and count, what 1 moves the progress bar from a
 * percent string, and what 2 marks the batch finished. Each step reposts the notification under id
 * 1002 so it updates in place. Any other kind flushes pending events of a ListenerGroup.
 */
package app.welmetro.listeners;

import android.os.Handler;
import android.os.Message;


import androidx.media3.common.FlagSet;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.DownloadService;
import support.FlagSetBuilder;
import util.ListenerGroup;
import util.ListenerHolder;

public final class MessageHandlerCallback implements Handler.Callback {
    public final Object target;
    public final int kind;

    public MessageHandlerCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // target must match kind, or the cast throws ClassCastException.
        switch (kind) {
            case 0: { // DownloadService
                final DownloadService self = (DownloadService) target;
                // A file's messages may come after it has left the queue.
                if (msg.what != 2 && DownloadService.downloadList.isEmpty()) return false;
                switch (msg.what) {
                    case 0:
                        self.remoteViews.setTextViewText(R.id.downloadFile, DownloadService.downloadList.get(0).name);
                        // The position comes from the remaining queue. With downloadCount 3 and
                        // queue size 3, 3 - 2 = 1, shown as "1/3".
                        self.remoteViews.setTextViewText(R.id.timeText, (self.downloadCount - (DownloadService.downloadQueue.size() - 1)) + "/" + self.downloadCount + " " + self.getString(R.string.dialog_added));
                        self.notificationManager.notify(1002, self.notificationBuilder.build());
                        break;
                    case 1:
                        // msg.obj must hold a whole number as decimal text, or parseInt throws
                        // NumberFormatException. Values are drawn against a maximum of 100.
                        int progress = Integer.parseInt(msg.obj.toString());
                        DownloadService.downloadList.get(0).progress = progress;
                        self.remoteViews.setProgressBar(R.id.progressBar, 100, progress, false);
                        self.notificationManager.notify(1002, self.notificationBuilder.build());
                        break;
                    case 2:
                        try {
                            // Sleeping blocks this handler's thread for half a second. An
                            // interrupt restores the flag and the update still goes ahead.
                            Thread.sleep(500);
                        } catch (Exception e) {
                            Thread.currentThread().interrupt();
                        }
                        self.remoteViews.setProgressBar(R.id.progressBar, 100, 100, false);
                        self.remoteViews.setTextViewText(R.id.timeText, self.downloadCount + "/" + self.downloadCount + " " + self.getString(R.string.dialog_finished));
                        self.notificationManager.notify(1002, self.notificationBuilder.build());
                        self.downloadCount = 0;
                        break;
                }
                // Returning false lets the Handler's own handleMessage run as well.
                return false;
            }
            default: { // ListenerGroup
                final ListenerGroup self = (ListenerGroup) target;
                for (ListenerHolder holder : self.holders) {
                    // Each unreleased, pending holder gets its collected flags once. The builder
                    // and pending flag are reset before the event fires, so flags added during the
                    // call wait for the next flush.
                    if (!holder.released && holder.pendingFinish) {
                        FlagSet flags = holder.flagsBuilder.build();
                        holder.flagsBuilder = new FlagSetBuilder(4);
                        holder.pendingFinish = false;
                        Object listener = holder.listener;
                        self.finishedEvent.invoke(listener, flags);
                    }
                    // If another message 1 is already queued, the remaining holders are left for
                    // that message to flush.
                    if (self.handler.looperHandler.hasMessages(1)) {
                        return true;
                    }
                }
                return true;
            }
        }
    }
}
