/*
 * Base for background tasks and a few helper roles that share two loosely typed fields. context
 * holds an executor, a Context or a TaskReceiver, and target holds a Class, an ActivityHost, a
 * Handler or a SimpleArrayMap, depending on the constructor and the methods called. execute posts
 * an AsyncTaskRunnable that runs onPreExecute, then doInBackground on the executor, then posts the
 * result back. Each method casts these fields to the type it needs, so only methods that match the
 * chosen constructor work on an instance.
 */
package app.util;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;

import app.host.ActivityHost;
import app.loader.LoaderFactory;
import app.loader.LoaderRegistry;
import app.loader.ModelLoader;
import app.loader.impl.UriFileLoader;
import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;
import app.playback.TaskReceiver;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class BaseAsyncTask implements LoaderFactory {
    public Object context;
    public Object target;
    /** Set by cancel(): the result of a cancelled task is dropped, not posted. */
    public boolean cancelled;

    public BaseAsyncTask() {
        // Two core threads run tasks. Extra threads, up to 100, start only once the 50-slot queue
        // is full, and idle extras end after 60 seconds. When all 100 are busy and the queue is
        // full, CallerRunsPolicy runs the task on the submitting thread.
        context = new ThreadPoolExecutor(
                2,
                100,
                60L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(50),
                Executors.defaultThreadFactory(),
                new ThreadPoolExecutor.CallerRunsPolicy()
        );
    }

    public BaseAsyncTask(Context context) {
        this.context = context;
    }

    public BaseAsyncTask(Context context, Class target) {
        this.context = context;
        this.target = target;
    }

    public BaseAsyncTask(ActivityHost host) {
        target = host;
    }

    public BaseAsyncTask(int kind) {}

    @Override
    public ModelLoader build(LoaderRegistry registry) {
        Class<File> fileClass = File.class;
        Class target = (Class) this.target;
        ModelLoader fileLoader = registry.get(fileClass, target);
        ModelLoader uriLoader = registry.get(Uri.class, target);
        Context context = (Context) this.context;
        return new UriFileLoader(context, fileLoader, uriLoader, target);
    }

    /**
     * Needs target to be an ActivityHost. An IllegalArgumentException for a receiver that is not
     * registered is ignored, and context is cleared only when a receiver was held.
     */
    public void unregisterReceiver() {
        TaskReceiver receiver = (TaskReceiver) context;
        if (receiver != null) {
            try {
                ((ActivityHost) target).context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // No action needed
            }
            context = null;
        }
    }

    public int getMessageCode() {
        return 0;
    }

    public IntentFilter createIntentFilter() {
        return new IntentFilter();
    }

    public void onPreExecute() {}

    public abstract String doInBackground();

    public abstract void onPostExecute(Object result);

    public void onAbort() {
    }

    public void registerReceiver() {
        // Unregistering first means the receiver is never registered twice. It also leaves context
        // null, so a new TaskReceiver is made on each call.
        unregisterReceiver();
        IntentFilter filter = createIntentFilter();
        // The default createIntentFilter has no actions, so nothing is registered unless a
        // subclass adds some.
        if (filter.countActions() == 0) {
            return;
        }
        if ((TaskReceiver) context == null) {
            context = new TaskReceiver(this, 3);
        }
        ((ActivityHost) target).context.registerReceiver((TaskReceiver) context, filter);
    }

    public void execute() {
        getHandler().post(new AsyncTaskRunnable(BaseAsyncTask.this, 0));
    }

    public void cancel() {
        cancelled = true;
    }

    public void shutdown() {
        ThreadPoolExecutor executor = (ThreadPoolExecutor) context;
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
    }

    /**
     * Creates the main-looper Handler on first use and keeps it in target. An instance whose
     * target already holds another type fails the cast.
     */
    public Handler getHandler() {
        if ((Handler) target == null) {
            synchronized (BaseAsyncTask.class) {
                target = new Handler(Looper.getMainLooper());
            }
        }
        return (Handler) target;
    }

    public MenuItem wrapMenuItem(MenuItem item) {
        if (item instanceof SupportMenuItem) {
            final SupportMenuItem menuItem = (SupportMenuItem) item;
            if ((SimpleArrayMap) target == null) {
                target = new SimpleArrayMap(0);
            }
            // Wrappers are cached per SupportMenuItem, so the same item always yields the same
            // MenuItemWrapperICS. Other menu items are returned as they are.
            MenuItem wrapped = (MenuItem) ((SimpleArrayMap) target).get(menuItem);
            if (wrapped == null) {
                wrapped = new MenuItemWrapperICS((Context) context, menuItem);
                ((SimpleArrayMap) target).put(menuItem, wrapped);
            }
            return wrapped;
        }
        return item;
    }
}
