/*
 * Runs on the looper it is given, so a worker thread can hand download progress to UI code by
 * message. Each message is routed by its what code either to the download service or to the
 * reporter's percent display.
 */
package handlers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.welmetro.listeners.ProgressReporter;
import lantevik.welmetro.activity.DownloadService;

/**
 * Main-thread handler of a download's ProgressReporter (kind 3): what 1 (started) tells the
 * download service that a new file began, 2 carries the progress percent and 3 the end of the
 * transfer, both shown through ProgressReporter.postPercent.
 */
public final class CallbackHandler extends Handler {
    public final int kind;
    public final ProgressReporter owner;

    public CallbackHandler(ProgressReporter owner, Looper looper, int kind) {
        super(looper);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Relies on the reporter's target being the download service; that service's own
            // handler gets an empty message 0.
            case 1:
                ((DownloadService) owner.target).handler.sendEmptyMessage(0);
                break;
            case 2:
                owner.postPercent(msg.getData().getFloat("percent"));
                break;
            default:
                // Any what other than 1 or 2 lands here and posts 1f as the final value.
                owner.postPercent(1f);
                break;
        }
    }
}
