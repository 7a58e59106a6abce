/*
 * All four fields are fixed at construction. Whether streamId is a panel id or a full URL depends
 * only on where the item came from, so the type alone cannot tell them apart.
 */
package model;

import java.io.Serializable;

/**
 * A live channel (or radio stream, or playlist stream entry). For playlist entries streamId holds
 * the stream URL and categoryId the playlist group; panel entries leave it empty.
 */
public class LiveStreamItem implements Serializable {
    public final String name;
    public final String streamId;
    public final String icon;
    public final String categoryId;

    public LiveStreamItem(String name, String streamId, String icon, String categoryId) {
        this.name = name;
        this.streamId = streamId;
        this.icon = icon;
        this.categoryId = categoryId;
    }
}
