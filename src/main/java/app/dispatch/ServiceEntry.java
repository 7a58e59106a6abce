/*
 * Saves one finished download to disk and then starts the task that records it; openStream gives
 * the raw stream of a URL. write copies the StreamBuffer's stream to the path, and only after that
 * runs SeriesSearchTask with this entry, the DownloadItem and the trimmed file name. database is
 * opened on the service when the entry is made.
 */
package app.dispatch;

import app.buffer.StreamBuffer;
import app.iptv.task.SeriesSearchTask;
import app.storage.StreamDatabase;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import lantevik.welmetro.activity.DownloadService;
import model.DownloadItem;

/**
 * Two roles: the download writer of the download service (it saves each file and records it with
 * its icon, through SeriesSearchTask), and owner, the holder of a player component.
 */
public final class ServiceEntry {

    public final DownloadService service;
    public final StreamDatabase database;
    public Object owner;

    public ServiceEntry(DownloadService service) {
        this.service = service;
        this.database = new StreamDatabase(service);
    }

    /** Opens a URL's stream; a null URL fails with IOException. */
    public static InputStream openStream(String url) throws IOException {
        if (url == null) {
            throw new IOException("no url");
        }
        // new URL throws MalformedURLException, itself an IOException, for text that is not a URL,
        // so callers deal with one exception type.
        return new URL(url).openStream();
    }

    /** Writes the downloaded stream to path, then saves the icon and the database row. */
    public void write(String path, StreamBuffer source, DownloadItem item) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Both streams close even when the copy fails, and a failure throws before the record task
        // starts, so a partly written file gets no row.
        try (InputStream in = source.inputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        // The record keeps the name without its extension, as isDownloaded adds the container.
        String name = file.getName();
        // Example: "Show.S01E01.mkv" becomes "Show.S01E01", since only the last dot counts; a name
        // with no dot is kept whole.
        new SeriesSearchTask(this, item, name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name).execute();
    }
}
