package events;

import java.util.ArrayList;

/**
 * Callback of a channel's programme guide load (get_short_epg, get_simple_data_table): onStart
 * before the request, onEpgLoaded with the entries read.
 */
public interface EpgCallback {
    void onStart();

    void onEpgLoaded(ArrayList list);
}
