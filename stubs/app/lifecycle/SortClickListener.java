package app.lifecycle;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import a4.ComponentLoader;
import app.inject.ProviderResult;

/**
 * Stand-in for Firebase's FirebaseApp under the app's name: the named apps, their context,
 * options, components and background listeners. Firebase isn't set up here, so no app is made
 * and no push comes.
 */
public final class SortClickListener {
    public static final Object LOCK = new Object();
    public static final Map<String, SortClickListener> INSTANCES = new HashMap<>();

    public Context applicationContext;
    public String name;
    public Options options;
    public final ComponentLoader componentRuntime = new ComponentLoader();
    public final AtomicBoolean autoManagementEnabled = new AtomicBoolean();
    public final AtomicBoolean deleted = new AtomicBoolean();
    public final CopyOnWriteArrayList backgroundListeners = new CopyOnWriteArrayList();
    public ProviderResult heartBeatController;

    /** The options read from the app's Firebase settings. */
    public static final class Options {
        public String applicationId;
    }

    public void checkNotDeleted() {
        if (deleted.get()) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    /** The key that names this app's stored files. */
    public String getPersistenceKey() {
        // Joins the raw name and application id; FirebaseApp encodes each in URL-safe base64
        // without padding before joining them with +.
        return name + "+" + options.applicationId;
    }

    public void initializeAllApis() {
        componentRuntime.initializeEagerComponents();
    }
}
