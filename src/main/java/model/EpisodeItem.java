/*
 * Immutable record of six strings set once, in the order id, title, episodeNum, duration,
 * seasonEpisode, cover; because all are String, a swapped argument still compiles.
 */
package model;

import java.io.Serializable;

/** An episode of a series season: its stream id, title, number, duration, season label and image. */
public class EpisodeItem implements Serializable {
    public final String id;
    public final String title;
    public final String episodeNum;
    public final String duration;
    public final String seasonEpisode;
    public final String cover;

    public EpisodeItem(String id, String title, String episodeNum, String duration, String seasonEpisode, String cover) {
        this.id = id;
        this.title = title;
        this.episodeNum = episodeNum;
        this.duration = duration;
        this.seasonEpisode = seasonEpisode;
        this.cover = cover;
    }
}
