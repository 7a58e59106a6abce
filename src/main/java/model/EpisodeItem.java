package model;

import java.io.Serializable;

/** An episode of a series season: its stream id, title, number, duration and season label. */
public class EpisodeItem implements Serializable {
    public final String id;
    public final String title;
    public final String episodeNum;
    public final String duration;
    public final String seasonEpisode;

    public EpisodeItem(String id, String title, String episodeNum, String duration, String seasonEpisode) {
        this.id = id;
        this.title = title;
        this.episodeNum = episodeNum;
        this.duration = duration;
        this.seasonEpisode = seasonEpisode;
    }
}
