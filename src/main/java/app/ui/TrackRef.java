/*
 * Immutable reference to one track: its group entry from trackGroups, its index within that group,
 * and its display label.
 */
package app.ui;

import app.media.TrackGroupEntry;
import app.media.TrackSet;

public final class TrackRef {
    public final int index;
    public final String label;

    public final TrackGroupEntry item;

    public TrackRef(TrackSet trackGroups, int trackGroupIdx, int trackIdx, String trackLabel) {
    	this.item = trackGroups.groups.get(trackGroupIdx);
        this.index = trackIdx;
        this.label = trackLabel;
    }

}
