/*
 * Robolectric tests for the movie details screen, run against the Vod servers. The screen is
 * filled from the panel's get_vod_info and its cast from TMDB, and it writes recents, favourites
 * and saved positions to the same StreamDatabase the assertions read. Play and restart intents are
 * read back from the activity's shadow. The second test covers a movie the panel does not know, a
 * rejected TMDB key and a non-mp4 container.
 */
package lantevik.welmetro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.storage.StreamDatabase;
import lantevik.welmetro.R;
import lantevik.welmetro.testing.Servers;
import model.MovieItem;

import static lantevik.welmetro.activity.Screens.until;
import static lantevik.welmetro.activity.Vod.await;
import static lantevik.welmetro.activity.Vod.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class DetailsMovieActivityTest {
    private Servers servers;
    /**
     * Opened on the Robolectric application, so it reads the same storage the screen writes.
     */
    private final StreamDatabase database = new StreamDatabase(RuntimeEnvironment.getApplication());

    @Before
    public void start() throws Exception {
        servers = Vod.start();
    }

    @After
    public void stop() {
        servers.stop();
    }

    private DetailsMovieActivity open(String id, String name) {
        // Extras are passed as key and value pairs; the listed rating is 7.4 and the icon is
        // empty.
        return Vod.open(DetailsMovieActivity.class, "stream_id", id, "stream_name", name, "stream_icon", "", "stream_rating", "7.4");
    }

    /**
     * get_vod_info fills the screen (stars for half the 10-point rating) and TMDB the cast; a saved position offers Resume; the star keeps the movie in the
     * favourites, Play starts the player on the panel's movie address, and the opened movie joins the recents.
     */
    @Test
    public void showsTheMovieAndPlaysIt() {
        // A saved position for movie 201; its 40 comes back as the Resume progress below.
        database.addMovieSeek("5000", "40", "201", "Iron Harbor");
        DetailsMovieActivity screen = open("201", "Iron Harbor");
        RecyclerView cast = screen.findViewById(R.id.recyclerViewMedium);
        // The cast adapter is set only after the credits arrive, so this wait also covers the info
        // request.
        await(() -> cast.getAdapter() != null);
        assertEquals("A harbour pilot uncovers a smuggling ring.", screen.plotView.getText().toString());
        assertEquals("Ria Mendez", screen.directorView.getText().toString());
        // Star three filled and star four unfilled means the halved rating fills at least three
        // stars and fewer than four.
        assertEquals(R.drawable.ic_star_filled, shadowOf(screen.ratingStar3.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_star_unfilled, shadowOf(screen.ratingStar4.getDrawable()).getCreatedFromResId());
        assertEquals(Arrays.asList("Ada Stone", "Ben Cole"), texts(cast, R.id.epg_txt_title));
        assertEquals(screen.getString(R.string.resume), ((TextView) screen.findViewById(R.id.play_text)).getText().toString());
        assertEquals(40, ((ProgressBar) screen.findViewById(R.id.play_progress)).getProgress());
        // Opening the screen alone puts the movie first in the recent movies.
        assertEquals("201", database.getMovieStreams("recent_movie", false).get(0).streamId);

        screen.findViewById(R.id.add_fav).performClick();
        assertTrue(database.hasMovieStream("fav_movie", "201"));
        screen.findViewById(R.id.play_pause).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("movie", next.getStringExtra("player_type"));
        // The address is the server base, movie/, the credentials, then the stream id with the
        // container extension.
        assertEquals(servers.url + "movie/demo/demo123/201.mp4", next.getStringExtra("video_url"));

        // The star toggles, so a second click removes the favourite.
        screen.findViewById(R.id.add_fav).performClick();
        assertFalse(database.hasMovieStream("fav_movie", "201"));
        // Stop clears the saved position and starts the same stream again.
        screen.findViewById(R.id.play_stop).performClick();
        assertFalse(database.hasTitle("movie_seek", "201", "Iron Harbor"));
        assertEquals("201", shadowOf(screen).getNextStartedActivity().getStringExtra("stream_id"));
    }

    /**
     * A movie the panel doesn't know keeps its listed name and gets no cast; a refused TMDB key leaves the cast empty, and
     * the movie plays in the container the panel names.
     */
    @Test
    public void keepsTheListedNameWithoutInfoAndTheCastWithoutKey() {
        // Movie 999 is unknown to the panel, so the title falls back to the listed name and the
        // cast block is hidden.
        DetailsMovieActivity unknown = open("999", "Lost Film");
        await(() -> unknown.titleView.getText().length() > 0);
        assertEquals("Lost Film", unknown.titleView.getText().toString());
        assertEquals(View.GONE, unknown.findViewById(R.id.ll_cast_members_cast).getVisibility());

        Screens.prefs().edit().putString("tmdb_key", "wrong").commit();
        DetailsMovieActivity movie = open("202", "Fast Lane");
        // The credits request reaching the server shows that TMDB was asked; the cast text still
        // comes from the panel, and no list adapter is made.
        await(() -> Vod.requests(servers, "3/movie/5002/credits") > 0);
        until(() -> movie.findViewById(R.id.cardView_medium_loading).getVisibility() == View.GONE);
        assertEquals("Carl Diaz", movie.castView.getText().toString());
        assertNull(((RecyclerView) movie.findViewById(R.id.recyclerViewMedium)).getAdapter());
        movie.findViewById(R.id.play_pause).performClick();
        // Movie 202's container makes the address end in .mkv, not .mp4.
        assertEquals(servers.url + "movie/demo/demo123/202.mkv", shadowOf(movie).getNextStartedActivity().getStringExtra("video_url"));
    }
}
