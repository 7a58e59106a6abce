/*
 * Stores one app's local data in SQLite: user accounts, per-user favourite and recent lists for
 * live, movie and series items, playback positions, category filters, downloads, DNS entries and
 * single URLs. The constructor opens one writable connection, and every method reads and writes
 * through it. Icon, cover, credential, DNS and single-URL text goes through cipher.encrypt before
 * insert and through cipher.decrypt when read back, while names, ids and ratings are stored as
 * given. Per-user queries take the current user id from session, so which rows a read sees depends
 * on who is signed in when it runs. Most methods catch their own exceptions and fall back to an
 * empty list, false, 0 or no write.
 */
package app.storage;

import app.prefs.AppPrefs;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import app.iptv.IptvStore;
import model.DownloadItem;
import model.DnsEntry;
import model.LiveStreamItem;
import model.MovieItem;
import model.SeriesItem;
import model.SingleItem;
import model.UserAccount;

/**
 * One instance holds the open connection from construction until close; every public method goes
 * through that connection plus cipher and session, so the helper is meant to stay alive as long as
 * its data is used.
 */
public final class StreamDatabase extends SQLiteOpenHelper {

    /**
     * Applied to the icon, cover, credential, DNS and single-URL columns; read methods decrypt
     * exactly the columns that the add methods encrypted, so a column written plain must not be
     * decrypted on read.
     */
    public final IptvStore cipher;
    /**
     * Projection arrays, one per table shape created in onCreate; a query that asks a table for a
     * column it lacks throws, which most callers turn into false or an empty list.
     */
    public final String[] filterColumns = {"id", "user_id", "filter_id"};
    public final String[] streamColumns = {"id", "user_id", "name", "stream_id", "stream_icon"};
    public final String[] movieColumns = {"id", "user_id", "name", "stream_id", "stream_icon", "rating"};
    public final String[] seriesColumns = {"id", "user_id", "name", "series_id", "cover", "rating"};
    public final String[] singleColumns = {"id", "any_name", "single_url"};
    public final String[] seekColumns = {"id", "user_id", "stream_id", "title", "seek", "seek_full"};
    public final String[] dnsColumns = {"id", "dns_title", "dns_base"};
    public final String[] downloadColumns = {"id", "user_id", "name", "stream_id", "stream_icon", "video_url", "container", "temp_name"};
    /**
     * Users are keyed by user_id rather than id, matching the users table definition.
     */
    public final String[] userColumns = {"user_id", "any_name", "user_name", "user_pass", "user_url", "user_type"};
    public final Context context;
    /**
     * Supplies the current user id that scopes favourite, recent, seek, filter and download
     * lookups.
     */
    public final AppPrefs session;
    /**
     * Opened once in the constructor and shared by all methods; it is final, so once close runs
     * this instance has no way to reopen it.
     */
    public final SQLiteDatabase database;


    public StreamDatabase(Context context) {
        // Changing the schema version passed here makes the next open call onUpgrade, which drops
        // and recreates every table.
        super(context, "APPLICATION_ID_db_welmetro.db", null, 5);
        this.cipher = new IptvStore(context, 5);
        this.context = context;
        this.session = new AppPrefs(context, 18);
        // Opening here runs onCreate on a fresh install, or onUpgrade on a version change, before
        // the constructor returns; an open failure is thrown from the constructor.
        this.database = getWritableDatabase();
    }


    /**
     * Inserts one single entry with both name and URL encrypted; any failure, such as a null URL
     * on the replace call, is swallowed and nothing is stored.
     */
    public final void addSingle(@NonNull SingleItem singleItem) {
        try {
            String encryptedName = cipher.encrypt(singleItem.name);
            // Spaces become %20 before encryption, so getSingles returns the encoded form, e.g.
            // "my list.m3u" comes back as "my%20list.m3u".
            String encryptedUrl = cipher.encrypt(singleItem.url.replace(" ", "%20"));
            ContentValues values = new ContentValues();
            values.put("any_name", encryptedName);
            values.put("single_url", encryptedUrl);
            database.insert("single", null, values);
        } catch (Exception ignored) {
        }
    }


    /**
     * Stores an account with name, user name, password and URL encrypted and user_type plain, then
     * returns the new row's id as text, or "0" when no user row can be read back.
     */
    @NonNull
    public final String addUser(@NonNull UserAccount userItem) {
        try {
            String encryptedName = cipher.encrypt(userItem.name);
            String encryptedUserName = cipher.encrypt(userItem.userName);
            String encryptedPassword = cipher.encrypt(userItem.userPass);
            // The URL gets the same space-to-%20 encoding as the other stored URLs before it is
            // encrypted.
            String encryptedUrl = cipher.encrypt(userItem.userUrl.replace(" ", "%20"));
            ContentValues values = new ContentValues();
            values.put("any_name", encryptedName);
            values.put("user_name", encryptedUserName);
            values.put("user_pass", encryptedPassword);
            values.put("user_url", encryptedUrl);
            values.put("user_type", userItem.userType);
            database.insert("users", null, values);
        } catch (Exception ignored) {
        }

        // The newest row holds the id generated for the inserted user
        try (Cursor cursor = database.query(
                "users",
                new String[]{"user_id"},
                null,
                null,
                null,
                null,
                "user_id DESC",
                "1")) {
            // The query asks for the single highest user_id; with AUTOINCREMENT that is the row
            // just inserted, e.g. "3" after rows 1 and 2.
            if (cursor.moveToFirst()) {
                @SuppressLint("Range")
                String generatedUserId = cursor.getString(cursor.getColumnIndex("user_id"));
                return generatedUserId;
            }
        } catch (Exception ignored) {
        }

        return "0";
    }

    
    /**
     * Reports whether a downloaded file for the current user's stream is on disk, by joining that
     * download row's temp_name with postfixUrl inside the app's external temp folder.
     */
    public final Boolean isDownloaded(String streamId, String postfixUrl) {
        if (streamId == null || postfixUrl == null) {
            return false;
        }

        try {
            File directory = context.getExternalFilesDir("");
            // A missing external files directory makes requireNonNull throw, which the catch below
            // turns into false.
            String directoryPath = Objects.requireNonNull(directory).getAbsolutePath() + "/temp";
            File folder = new File(directoryPath);
            Cursor cursor = database.query(
                    "download_movie",
                    downloadColumns,
                    "user_id=" + session.getUserId() +
                            " AND stream_id=?",
                    new String[]{streamId},
                    null,
                    null,
                    null);

            // Only the first matching row is checked; with temp_name "abc" and postfixUrl ".mp4"
            // the file tested is temp/abc.mp4.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                @SuppressLint("Range")
                String tempName = cursor.getString(cursor.getColumnIndex("temp_name"));
                String fileName = tempName + postfixUrl;
                boolean fileExists = new File(folder, fileName).exists();
                cursor.close();
                return fileExists;
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    
    /**
     * Counts rows of the given filter table for this filter id and the current user; unlike its
     * neighbours it does not catch query errors, so an unknown table name throws to the caller.
     */
    public final Boolean hasFilter(@NonNull String tableName, String filterId) {
        if (filterId == null) {
            return false;
        }

        String selection = "filter_id=? AND user_id=" + session.getUserId();
        String[] selectionArgs = new String[]{filterId};

        try (Cursor cursor = database.query(tableName, filterColumns, selection, selectionArgs, null, null, null)) {
            return cursor.getCount() > 0;
        }
    }

    
    /**
     * True when the current user has at least one row with this stream id in tableName; any query
     * error is reported as false.
     */
    public final boolean hasStream(@NonNull String tableName, String streamId) {
        if (streamId == null) return false;
        String selection = "user_id=" + session.getUserId() + " AND stream_id=?";
        String[] selectionArgs = {streamId};
        try (Cursor cursor = database.query(
                tableName,
                streamColumns,
                selection,
                selectionArgs,
                null,
                null,
                null)) {
            // moveToFirst succeeds exactly when the cursor has a row, so an empty result gives
            // false.
            return cursor.moveToFirst();
        } catch (Exception ignored) {
            return false;
        }
    }


    
    /**
     * Same check as hasStream but with the movie projection, so tableName needs a rating column; a
     * table without one makes the query throw and the method return false.
     */
    public final boolean hasMovieStream(@NonNull String tableName, String streamId) {
        if (streamId == null) return false;
        try {
            String selection = "user_id=" + session.getUserId() + " AND stream_id=?";
            String[] selectionArgs = {streamId};
            try (Cursor cursor = database.query(
                    tableName,
                    movieColumns,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    null
            )) {
                return cursor.getCount() > 0;
            }
        } catch (Exception ignored) {
            return false;
        }
    }


    
    /**
     * Finds the seek row for the current user, stream and title; the projection includes seek and
     * seek_full, so only the seek tables fit here.
     */
    public final boolean hasTitle(@NonNull String tableName, String streamId, String title) {
        if (streamId == null || title == null) return false;

        // Titles are stored with apostrophes written as %27
        String formattedTitle = title.replace("'", "%27");
        // Unlike the stream lookups, the user id is bound as an argument here alongside the stream
        // id and title.
        String selection = "user_id=? AND stream_id=? AND title=?";
        String[] selectionArgs = {session.getUserId(), streamId, formattedTitle};

        try (Cursor cursor = database.query(
                tableName,
                seekColumns,
                selection,
                selectionArgs,
                null,
                null,
                null
        )) {
            return cursor.moveToFirst();
        } catch (Exception ignored) {
            return false;
        }
    }


    
    /**
     * True when the current user has a row for this series id in tableName, which must have the
     * series columns; query errors give false.
     */
    public final boolean hasSeries(@NonNull String tableName, String seriesId) {
        if (seriesId == null) return false;
        try {
            String selection = "user_id=" + session.getUserId() + " AND series_id=?";
            String[] selectionArgs = {seriesId};
            try (Cursor cursor = database.query(
                    tableName,
                    seriesColumns,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    null
            )) {
                return cursor.getCount() > 0;
            }
        } catch (Exception ignored) {
            return false;
        }
    }


    /**
     * Returns the current user's filter ids joined by commas, newest row first; e.g. rows with ids
     * 1, 2, 3 holding filters "7", "9", "4" give "4,9,7", and no rows give "".
     */
    @NonNull
    public final String getFilterIds(String tableName) {
        StringBuilder idList = new StringBuilder();
        String selection = "user_id=" + session.getUserId();

        // No catch around this query, so a bad table name throws to the caller rather than
        // returning "".
        try (Cursor cursor = database.query(tableName, filterColumns, selection, null, null, null, "id DESC", null)) {
            if (cursor.moveToFirst()) {
                do {
                    // The separator goes in before every id except the first, so the string never
                    // starts or ends with a comma.
                    if (idList.length() > 0) {
                        idList.append(",");
                    }
                    @SuppressLint("Range")
                    String filterId = cursor.getString(cursor.getColumnIndex("filter_id"));
                    idList.append(filterId);
                } while (cursor.moveToNext());
            }
        }
        return idList.toString();
    }

    
    /**
     * Loads the current user's rows from a live-stream table, ordered by id so earlier insertions
     * come first, and decrypts each icon.
     */
    @NonNull
    public final ArrayList<LiveStreamItem> getLiveStreams(@NonNull String tableName, boolean isFavorite) {
        ArrayList<LiveStreamItem> liveStreams = new ArrayList<>();

        try {
            String sortOrder = "id";
            if (isFavorite) {
                sortOrder += " ASC";
            }

            // Any exception inside the loop ends the read; items already added are kept and
            // returned.
            try (Cursor cursor = database.query(
                    tableName,
                    streamColumns,
                    "user_id=" + session.getUserId(),
                    null,
                    null,
                    null,
                    sortOrder)) {
                if (cursor.moveToFirst()) {
                    do {
                        @SuppressLint("Range")
                        String decryptedIconUrl = cipher.decrypt(
                                cursor.getString(cursor.getColumnIndex("stream_icon")));
                        @SuppressLint("Range")
                        String streamName = cursor.getString(cursor.getColumnIndex("name"));
                        @SuppressLint("Range")
                        String streamId = cursor.getString(cursor.getColumnIndex("stream_id"));
                        // The last LiveStreamItem argument is filled with an empty string, since
                        // these tables store no value for it.
                        LiveStreamItem item = new LiveStreamItem(streamName, streamId, decryptedIconUrl, "");
                        liveStreams.add(item);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ignored) {
        }

        return liveStreams;
    }

    
    /**
     * Same as getLiveStreams but also reads the plain rating column, so tableName must be one of
     * the movie tables.
     */
    @NonNull
    public final ArrayList<MovieItem> getMovieStreams(@NonNull String tableName, boolean isFavorite) {
        ArrayList<MovieItem> movieStreams = new ArrayList<>();

        try {
            String sortOrder = "id";
            if (isFavorite) {
                sortOrder += " ASC";
            }

            Cursor cursor = database.query(
                    tableName,
                    movieColumns,
                    "user_id=" + session.getUserId(),
                    null,
                    null,
                    null,
                    sortOrder
            );

            try {
                if (cursor.moveToFirst()) {
                    do {
                        @SuppressLint("Range")
                        String decryptedIconUrl = cipher.decrypt(
                                cursor.getString(cursor.getColumnIndex("stream_icon")));
                        @SuppressLint("Range")
                        String movieName = cursor.getString(cursor.getColumnIndex("name"));
                        @SuppressLint("Range")
                        String streamId = cursor.getString(cursor.getColumnIndex("stream_id"));
                        @SuppressLint("Range")
                        String rating = cursor.getString(cursor.getColumnIndex("rating"));
                        MovieItem item = new MovieItem(movieName, streamId, decryptedIconUrl, rating, "");
                        movieStreams.add(item);
                    } while (cursor.moveToNext());
                }
            } finally {
                // The finally releases the cursor even when decrypt or a column read throws
                // partway through the rows.
                cursor.close();
            }
        } catch (Exception ignored) {
        }

        return movieStreams;
    }


    
    /**
     * Returns the stored seek position as an int, looked up by user, stream and apostrophe-encoded
     * title; it falls back to 0 for null arguments, a missing row, an empty value or a query
     * error.
     */
    public final int getSeek(@NonNull String tableName, String streamId, String title) {
        if (streamId == null || title == null) {
            return 0;
        }

        String formattedTitle = title.replace("'", "%27");
        String selection = "user_id=? AND stream_id=? AND title=?";
        String[] selectionArgs = new String[]{session.getUserId(), streamId, formattedTitle};
        String seekValue = "0";

        try (Cursor cursor = database.query(tableName, seekColumns, selection, selectionArgs, null, null, null)) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex("seek");
                // getColumnIndex returns -1 for a column missing from the projection, which here
                // leaves the "0" default.
                if (columnIndex != -1) {
                    String seekData = cursor.getString(columnIndex);
                    if (seekData != null && !seekData.isEmpty()) {
                        seekValue = seekData;
                    }
                }
            }
        } catch (Exception ignored) {
            return 0;
        }

        try {
            // Values are stored as text, so anything that is not a plain int, such as "12.5" or a
            // number past Integer.MAX_VALUE, parses as 0.
            return Integer.parseInt(seekValue);
        } catch (NumberFormatException ignored) {
            return 0;
        }
    }


    
    /**
     * Same lookup as getSeek but reads seek_full, with the same fallbacks to 0.
     */
    public final int getSeekFull(@NonNull String tableName, String streamId, String title) {
        if (streamId == null || title == null) {
            return 0;
        }

        String formattedTitle = title.replace("'", "%27");
        String selection = "user_id=? AND stream_id=? AND title=?";
        String[] selectionArgs = new String[]{session.getUserId(), streamId, formattedTitle};
        String seekFullValue = "0";

        try (Cursor cursor = database.query(tableName, seekColumns, selection, selectionArgs, null, null, null)) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex("seek_full");
                if (columnIndex != -1) {
                    String seekFullData = cursor.getString(columnIndex);
                    if (seekFullData != null && !seekFullData.isEmpty()) {
                        seekFullValue = seekFullData;
                    }
                }
            }
        } catch (Exception ignored) {
            return 0;
        }

        try {
            return Integer.parseInt(seekFullValue);
        } catch (NumberFormatException ignored) {
            return 0;
        }
    }


    
    /**
     * Loads the current user's series rows from tableName, ordered by id, decrypting each cover
     * and keeping name, id and rating plain.
     */
    public final ArrayList<SeriesItem> getSeries(@NonNull String tableName, boolean isFavorite) {
        ArrayList<SeriesItem> seriesList = new ArrayList<>();

        try {
            String sortOrder = "id";
            if (isFavorite) {
                sortOrder += " ASC";
            }

            try (Cursor cursor = database.query(
                    tableName,
                    seriesColumns,
                    "user_id=" + session.getUserId(),
                    null,
                    null,
                    null,
                    sortOrder)) {
                if (cursor.moveToFirst()) {
                    do {
                        @SuppressLint("Range")
                        String decryptedCover = cipher.decrypt(cursor.getString(cursor.getColumnIndex("cover")));
                        @SuppressLint("Range")
                        String seriesName = cursor.getString(cursor.getColumnIndex("name"));
                        @SuppressLint("Range")
                        String seriesId = cursor.getString(cursor.getColumnIndex("series_id"));
                        @SuppressLint("Range")
                        String rating = cursor.getString(cursor.getColumnIndex("rating"));
                        SeriesItem item = new SeriesItem(seriesName, seriesId, decryptedCover, rating);
                        seriesList.add(item);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ignored) {
        }

        return seriesList;
    }

    
    /**
     * Reads every DNS entry in tableName, oldest first, with both title and base decrypted; these
     * tables have no user column, so all users share them.
     */
    @NonNull
    public final ArrayList<DnsEntry> getDnsEntries(String tableName) {
        ArrayList<DnsEntry> dnsList = new ArrayList<>();

        try {
            try (Cursor cursor = database.query(tableName, dnsColumns, null, null, null, null, "id ASC")) {
                if (cursor.moveToFirst()) {
                    do {
                        @SuppressLint("Range")
                        String title = cipher.decrypt(cursor.getString(cursor.getColumnIndex("dns_title")));
                        @SuppressLint("Range")
                        String base = cipher.decrypt(cursor.getString(cursor.getColumnIndex("dns_base")));
                        DnsEntry item = new DnsEntry(title, base);
                        dnsList.add(item);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ignored) {
        }

        return dnsList;
    }

    
    /**
     * Lists every download_movie row, with no filter on user, and builds each item's local paths
     * from the stored values.
     */
    @NonNull
    public final ArrayList<DownloadItem> getDownloads() {
        ArrayList<DownloadItem> downloadList = new ArrayList<>();

        try {
            try (Cursor cursor = database.query("download_movie", downloadColumns, null, null, null, null, "")) {
                if (cursor.moveToFirst()) {
                    do {
                        @SuppressLint("Range")
                        String streamId = cursor.getString(cursor.getColumnIndex("stream_id"));
                        @SuppressLint("Range")
                        String streamName = cursor.getString(cursor.getColumnIndex("name")).replace("%27", "'");
                        @SuppressLint("Range")
                        String iconUri = Uri.fromFile(new File(cipher.decrypt(
                                cursor.getString(cursor.getColumnIndex("stream_icon"))))).toString();
                        @SuppressLint("Range")
                        String container = cursor.getString(cursor.getColumnIndex("container"));
                        @SuppressLint("Range")
                        String tempName = cursor.getString(cursor.getColumnIndex("temp_name"));
                        File downloadDir = context.getExternalFilesDir("");
                        // The path is the external files directory plus temp/ plus temp_name, e.g.
                        // ".../files/temp/abc"; the container is passed separately and not
                        // appended.
                        String downloadPath = Objects.requireNonNull(downloadDir).getAbsolutePath() + File.separator + "temp/" + tempName;
                        DownloadItem item = new DownloadItem(streamName, streamId, iconUri, downloadPath, container);
                        item.tempName = tempName;
                        downloadList.add(item);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ignored) {
        }

        return downloadList;
    }

    
    /**
     * Reads every single entry, oldest first, returning the row id as text with name and URL
     * decrypted.
     */
    @NonNull
    public final ArrayList<SingleItem> getSingles() {
        ArrayList<SingleItem> singleList = new ArrayList<>();

        try {
            try (Cursor cursor = database.query(
                    "single",
                    singleColumns,
                    null,
                    null,
                    null,
                    null,
                    "id ASC")) {
                if (cursor.moveToFirst()) {
                    do {
                        @SuppressLint("Range")
                        String id = cursor.getString(cursor.getColumnIndex("id"));
                        @SuppressLint("Range")
                        String name = cipher.decrypt(cursor.getString(cursor.getColumnIndex("any_name")));
                        @SuppressLint("Range")
                        String url = cipher.decrypt(cursor.getString(cursor.getColumnIndex("single_url")));
                        SingleItem item = new SingleItem(id, name, url);
                        singleList.add(item);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ignored) {
        }

        return singleList;
    }

    
    /**
     * Reads every account ordered by user_id, decrypting name, user name, password and URL;
     * user_type is stored plain and is read as is.
     */
    @NonNull
    public final ArrayList<UserAccount> getUsers() {
        ArrayList<UserAccount> userList = new ArrayList<>();

        try {
            try (Cursor cursor = database.query("users", userColumns, null, null, null, null, "user_id ASC")) {
                if (cursor.moveToFirst()) {
                    do {
                        @SuppressLint("Range")
                        String userId = cursor.getString(cursor.getColumnIndex("user_id"));
                        @SuppressLint("Range")
                        String name = cipher.decrypt(cursor.getString(cursor.getColumnIndex("any_name")));
                        @SuppressLint("Range")
                        String userName = cipher.decrypt(cursor.getString(cursor.getColumnIndex("user_name")));
                        @SuppressLint("Range")
                        String userPass = cipher.decrypt(cursor.getString(cursor.getColumnIndex("user_pass")));
                        @SuppressLint("Range")
                        String userUrl = cipher.decrypt(cursor.getString(cursor.getColumnIndex("user_url")));
                        @SuppressLint("Range")
                        String userType = cursor.getString(cursor.getColumnIndex("user_type"));

                        UserAccount item = new UserAccount(userId, name, userName, userPass, userUrl, userType);
                        userList.add(item);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ignored) {
        }
        return userList;
    }

    
    /**
     * Deletes the current user's rows with this filter id, after hasFilter confirms one exists;
     * its errors, including those from hasFilter, are swallowed here.
     */
    public final void removeFilter(@NonNull String tableName, String filterId) {
        try {
            if (filterId != null && Boolean.TRUE.equals(hasFilter(tableName, filterId))) {
                database.delete(tableName, "filter_id=? AND user_id=" + session.getUserId(), new String[]{filterId});
            }
        } catch (Exception ignored) {
        }
    }

    
    /**
     * Removes the user's recent, favourite and seek rows first and the account row last, so the
     * account goes only after the deletes before it have run.
     */
    public final void deleteUser(String userId) {
        if (userId == null) return;
        try {
            database.delete("recent_live", "user_id=" + userId, null);
            database.delete("fav_live", "user_id=" + userId, null);
            database.delete("recent_movie", "user_id=" + userId, null);
            database.delete("fav_movie", "user_id=" + userId, null);
            database.delete("recent_series", "user_id=" + userId, null);
            database.delete("fav_series", "user_id=" + userId, null);
            database.delete("epi_seek", "user_id=" + userId, null);
            database.delete("movie_seek", "user_id=" + userId, null);
            database.delete("users", "user_id=" + userId, null);
        } catch (Exception ignored) {
        }
    }

    
    /**
     * Deletes the current user's seek row for this stream and title from tableName, applying the
     * same %27 encoding that addMovieSeek used when storing the title.
     */
    public final void removeSeek(@NonNull String tableName, String streamId, String title) {
        try {
            if (streamId != null && title != null) {
                // hasTitle runs the same match first, so the delete only runs when a row exists.
                if (Boolean.TRUE.equals(hasTitle(tableName, streamId, title))) {
                    String[] whereArgs = {session.getUserId(), streamId, title.replace("'", "%27")};
                    database.delete(tableName, "user_id=? AND stream_id=? AND title=?", whereArgs);
                }
            }
        } catch (Exception ignored) {
        }
    }

    
    /**
     * Stores a DNS entry with its title encrypted and its base encrypted after spaces become %20;
     * errors are swallowed.
     */
    public final void addDns(@NonNull String tableName, @NonNull DnsEntry item) {
        try {
            String encryptedTitle = cipher.encrypt(item.title);
            String encryptedBase = cipher.encrypt(item.base.replace(" ", "%20"));
            ContentValues values = new ContentValues();
            values.put("dns_title", encryptedTitle);
            values.put("dns_base", encryptedBase);
            database.insert(tableName, null, values);
        } catch (Exception ignored) {
        }
    }

    
    /**
     * Closes the shared connection, then the helper; the isOpen guard makes a second call do
     * nothing.
     */
    @Override
    public final synchronized void close() {
        if (database != null && database.isOpen()) {
            database.close();
            super.close();
        }
    }

    
    /**
     * Adds a filter row for the current user without checking for duplicates; adding the same id
     * twice stores two rows, and removeFilter's delete then clears both.
     */
    public final void addFilter(@NonNull String tableName, String filterId) {
        if (filterId == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("filter_id", filterId);
        values.put("user_id", session.getUserId());
        database.insert(tableName, null, values);
    }

    
    /**
     * Adds a live item to tableName; only for recent_live does it first trim the list and remove
     * an earlier row for the same stream, so re-adding a channel moves it to the newest id.
     */
    public final void addRecentLive(@NonNull String tableName, @NonNull LiveStreamItem item, int maxRecent) {
        boolean isRecent;
        try {
            isRecent = "recent_live".equals(tableName);
            SQLiteDatabase db = database;
            AppPrefs prefs = session;

            if (isRecent) {
                // Drop the first stored entry once the list exceeds the limit
                try (Cursor cursor = db.query("recent_live", streamColumns, "user_id=" + prefs.getUserId(), null, null, null, null)) {
                    // With maxRecent 10, a user holding 11 rows loses one and then gains the new
                    // one, so the list settles at maxRecent + 1 rows.
                    if (cursor.getCount() > maxRecent) {
                        cursor.moveToFirst();
                        @SuppressLint("Range")
                        String oldestId = cursor.getString(cursor.getColumnIndex("id"));
                        db.delete("recent_live", "id=?", new String[]{oldestId});
                    }
                }

                if (Boolean.TRUE.equals(hasStream(tableName, item.streamId))) {
                    // Removing the existing row before the insert keeps one row per stream, and
                    // the channel gets a new, higher id.
                    db.delete(tableName, "user_id=" + prefs.getUserId() + " AND stream_id=?", new String[]{item.streamId});
                }
            }

            // Only the icon is encrypted, after spaces become %20; the name is stored plain, which
            // getLiveStreams relies on.
            String encryptedIcon = cipher.encrypt(item.icon.replace(" ", "%20"));
            ContentValues values = new ContentValues();
            values.put("user_id", prefs.getUserId());
            values.put("name", item.name);
            values.put("stream_id", item.streamId);
            values.put("stream_icon", encryptedIcon);
            db.insert(tableName, null, values);
        } catch (Exception ignored) {
        }
    }

    
    /**
     * Creates all sixteen tables; every column other than the key is TEXT, so ids and seek values
     * are read back as strings and parsed where needed.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        // One catch wraps all the statements, so if one fails the tables after it are not created
        // and no error is raised.
        try {
            String createSingle = "CREATE TABLE single (id INTEGER PRIMARY KEY AUTOINCREMENT, any_name TEXT,single_url TEXT)";
            db.execSQL(createSingle);

            String createFavLive = "CREATE TABLE fav_live (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,name TEXT,stream_id TEXT,stream_icon TEXT)";
            db.execSQL(createFavLive);

            String createRecentLive = "CREATE TABLE recent_live (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,name TEXT,stream_id TEXT,stream_icon TEXT)";
            db.execSQL(createRecentLive);

            String createMovieSeek = "CREATE TABLE movie_seek (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,stream_id TEXT,title TEXT,seek TEXT,seek_full TEXT)";
            db.execSQL(createMovieSeek);

            String createFavMovie = "CREATE TABLE fav_movie (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,name TEXT,stream_id TEXT,stream_icon TEXT,rating TEXT)";
            db.execSQL(createFavMovie);

            String createRecentMovie = "CREATE TABLE recent_movie (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,name TEXT,stream_id TEXT,stream_icon TEXT,rating TEXT)";
            db.execSQL(createRecentMovie);

            String createFavSeries = "CREATE TABLE fav_series (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,name TEXT,series_id TEXT,cover TEXT,rating TEXT)";
            db.execSQL(createFavSeries);

            String createRecentSeries = "CREATE TABLE recent_series (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,name TEXT,series_id TEXT,cover TEXT,rating TEXT)";
            db.execSQL(createRecentSeries);

            String createEpiSeek = "CREATE TABLE epi_seek (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,stream_id TEXT,title TEXT,seek TEXT,seek_full TEXT)";
            db.execSQL(createEpiSeek);

            String createDnsXui = "CREATE TABLE tbl_dns_xui (id INTEGER PRIMARY KEY AUTOINCREMENT, dns_title TEXT,dns_base TEXT)";
            db.execSQL(createDnsXui);

            String createDnsStream = "CREATE TABLE tbl_dns_stream (id INTEGER PRIMARY KEY AUTOINCREMENT, dns_title TEXT,dns_base TEXT)";
            db.execSQL(createDnsStream);

            // This table's key column is user_id, the value addUser returns and the other tables
            // store in their own user_id columns.
            String createUsers = "CREATE TABLE users (user_id INTEGER PRIMARY KEY AUTOINCREMENT, any_name TEXT,user_name TEXT,user_pass TEXT,user_url TEXT,user_type TEXT)";
            db.execSQL(createUsers);

            String createDownloadMovie = "CREATE TABLE download_movie (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,name TEXT,stream_id TEXT,stream_icon TEXT,video_url TEXT,container TEXT,temp_name TEXT)";
            db.execSQL(createDownloadMovie);

            String createFilterLive = "CREATE TABLE filter_live (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,filter_id TEXT)";
            db.execSQL(createFilterLive);

            String createFilterMovie = "CREATE TABLE filter_movie (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,filter_id TEXT)";
            db.execSQL(createFilterMovie);

            String createFilterSeries = "CREATE TABLE filter_series (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,filter_id TEXT)";
            db.execSQL(createFilterSeries);
        } catch (Exception ignored) {
        }
    }

    
    /**
     * Any version change drops all sixteen tables and rebuilds them empty, losing accounts,
     * favourites, positions and downloads.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS download_movie");
        db.execSQL("DROP TABLE IF EXISTS fav_series");
        db.execSQL("DROP TABLE IF EXISTS fav_movie");
        db.execSQL("DROP TABLE IF EXISTS fav_live");
        db.execSQL("DROP TABLE IF EXISTS recent_series");
        db.execSQL("DROP TABLE IF EXISTS recent_movie");
        db.execSQL("DROP TABLE IF EXISTS recent_live");
        db.execSQL("DROP TABLE IF EXISTS tbl_dns_xui");
        db.execSQL("DROP TABLE IF EXISTS tbl_dns_stream");
        db.execSQL("DROP TABLE IF EXISTS single");
        db.execSQL("DROP TABLE IF EXISTS users");
        db.execSQL("DROP TABLE IF EXISTS movie_seek");
        db.execSQL("DROP TABLE IF EXISTS epi_seek");
        db.execSQL("DROP TABLE IF EXISTS filter_live");
        db.execSQL("DROP TABLE IF EXISTS filter_movie");
        db.execSQL("DROP TABLE IF EXISTS filter_series");
        // Recreating through onCreate keeps the upgraded schema identical to a fresh install.
        onCreate(db);
    }


    /**
     * Movie version of addRecentLive: for recent_movie it trims to the same maxRecent + 1 bound
     * and drops the earlier row for this stream before inserting; other tables get a plain insert.
     */
    public final void addRecentMovie(@NonNull String tableName,
                                     @NonNull MovieItem item,
                                     int limit) {
        SQLiteDatabase db = database;
        AppPrefs prefs = session;
        String streamId = item.streamId;

        try {
            boolean isRecentTable = "recent_movie".equals(tableName);
            if (isRecentTable) {
                try (Cursor cursor = db.query("recent_movie", movieColumns,
                        "user_id=" + prefs.getUserId(),
                        null, null, null, null)) {
                    // With limit 20, a user holding 21 rows loses the first row the cursor returns
                    // before the new one goes in.
                    if (cursor.getCount() > limit) {
                        cursor.moveToFirst();
                        @SuppressLint("Range")
                        String oldId = cursor.getString(cursor.getColumnIndex("id"));
                        db.delete("recent_movie", "id=?", new String[]{oldId});
                    }
                }
                if (Boolean.TRUE.equals(hasMovieStream("recent_movie", streamId))) {
                    db.delete("recent_movie",
                            "user_id=" + prefs.getUserId() + " AND stream_id=?",
                            new String[]{streamId});
                }
            }
            // Name and rating are stored plain; only the icon is encoded and encrypted.
            String encryptedIcon = cipher.encrypt(item.icon.replace(" ", "%20"));
            ContentValues values = new ContentValues();
            values.put("user_id", prefs.getUserId());
            values.put("name", item.name);
            values.put("stream_id", streamId);
            values.put("stream_icon", encryptedIcon);
            values.put("rating", item.rating);

            db.insert(tableName, null, values);
        } catch (Exception ignored) {
        }
    }


    /**
     * Writes the current user's movie position, replacing any row for the same stream and title,
     * so movie_seek holds at most one row per user, stream and title.
     */
    public final void addMovieSeek(String seek, String seekFull, String streamId, String title) {
        if (streamId == null || title == null) {
            return;
        }
        // The title is matched and stored with apostrophes as %27, the form hasTitle and getSeek
        // look for. For example, a title of Joe's is written as Joe%27s.
        String whereArgs[] = new String[]{session.getUserId(), streamId, title.replace("'", "%27")};
        try {
            // hasTitle does its own %27 encoding, so it is given the raw title while the delete
            // uses the encoded whereArgs.
            boolean hasTitle = Boolean.TRUE.equals(hasTitle("movie_seek", streamId, title));
            SQLiteDatabase db = database;
            if (hasTitle) {
                db.delete("movie_seek", "user_id=? AND stream_id=? AND title=?", whereArgs);
            }
            ContentValues values = new ContentValues();
            values.put("user_id", session.getUserId());
            values.put("stream_id", streamId);
            values.put("title", title.replace("'", "%27"));
            values.put("seek", seek);
            values.put("seek_full", seekFull);
            db.insert("movie_seek", null, values);
        } catch (Exception ignored) {
        }
    }


    /**
     * Series version of addRecentLive: for recent_series it trims the list and removes an earlier
     * row for this series before inserting; other tables get a plain insert.
     */
    public final void addRecentSeries(@NonNull String tableName, @NonNull SeriesItem item, int maxRecent) {
        AppPrefs prefs = session;
        SQLiteDatabase db = database;
        String seriesId = item.seriesId;
        boolean isRecentSeries;
        try {
            isRecentSeries = "recent_series".equals(tableName);

            if (isRecentSeries) {
                try (Cursor cursor = db.query("recent_series", seriesColumns, "user_id=" + prefs.getUserId(), null, null, null, null)) {
                    // The same maxRecent + 1 bound applies; e.g. with maxRecent 5 and 6 rows, one
                    // is removed before the insert.
                    if (cursor.getCount() > maxRecent) {
                        cursor.moveToFirst();
                        @SuppressLint("Range")
                        String oldestId = cursor.getString(cursor.getColumnIndex("id"));
                        db.delete("recent_series", "id=?", new String[]{oldestId});
                    }
                }

                if (Boolean.TRUE.equals(hasSeries("recent_series", seriesId))) {
                    db.delete("recent_series", "series_id=?", new String[]{seriesId});
                }
            }

            // The cover is encoded and encrypted, mirroring the decrypt in getSeries.
            String encryptedCover = cipher.encrypt(item.cover.replace(" ", "%20"));

            ContentValues values = new ContentValues();
            values.put("user_id", prefs.getUserId());
            values.put("name", item.name);
            values.put("series_id", seriesId);
            values.put("cover", encryptedCover);
            values.put("rating", item.rating);

            db.insert(tableName, null, values);

        } catch (Exception ignored) {
        }
    }

    /**
     * Toggles a live channel in the favourites: removes it when it is there, adds it otherwise.
     * Returns true when the channel is now a favourite.
     */
    public final Boolean insertFavLive(@NonNull LiveStreamItem item, int maxRecent) {
        // hasStream reports query errors as false, so an error in this check leads to an add
        // rather than a delete.
        if (hasStream("fav_live", item.streamId)) {
            try {
                // The delete matches both the current user and the stream, so other users'
                // favourites for the channel stay.
                database.delete("fav_live", "user_id=? AND stream_id=?", new String[]{session.getUserId(), item.streamId});
            } catch (Exception ignored) {
            }
            return false;
        }
        // addRecentLive trims and deduplicates only for recent_live, so for fav_live it just
        // stores one row with the encrypted icon.
        addRecentLive("fav_live", item, maxRecent);
        return true;
    }

}
