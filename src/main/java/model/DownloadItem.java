/*
 * name, streamId and container are fixed at construction, while streamIcon, videoUrl, tempName and
 * progress can be reassigned as the download moves on. The constructor never sets tempName or
 * progress, so they start as null and 0 until something assigns them.
 */
package model;

import java.io.Serializable;

/**
 * A movie download: queued (videoUrl is the stream URL) or done (videoUrl is the local file).
 * tempName is the file name under the download folder; progress is the percentage while it runs.
 * Serializable because it travels to the download service in an intent.
 */
public class DownloadItem implements Serializable {
    public final String name;
    public final String streamId;
    public String streamIcon;
    public String videoUrl;
    public final String container;
    public String tempName;
    public int progress;

    public DownloadItem(String name, String streamId, String streamIcon, String videoUrl, String container) {
        this.name = name;
        this.streamId = streamId;
        this.streamIcon = streamIcon;
        this.videoUrl = videoUrl;
        this.container = container;
    }
}
