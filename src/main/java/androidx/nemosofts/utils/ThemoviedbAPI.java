/*
 * Builds request paths for movie credits and images under the API base.
 */
package androidx.nemosofts.utils;

/** The maker's TMDB addresses (v3 API, read with a bearer token). */
public final class ThemoviedbAPI {

    private static final String BASE = "https://api.themoviedb.org/3/";

    private ThemoviedbAPI() {
    }

    public static String getMovieCredits(String movieId) {
        // For example, movie id "550" gives BASE + "movie/550/credits".
        return BASE + "movie/" + movieId + "/credits";
    }

    public static String getMovieImages(String movieId) {
        return BASE + "movie/" + movieId + "/images";
    }
}
