/*
 * Serves as a ProviderResult whose get() builds one of three values, chosen by kind. Kind 0 works
 * out the data-collection default for an app, kind 1 submits a component request to a loader's
 * executor, and any other kind creates a heartbeat store. Each call to get() builds a fresh
 * object; nothing is cached between calls. The three-argument constructor takes kind, then the
 * owner, then the context, and the two-argument one fixes kind 2 for a Context and key.
 */
package app.lifecycle;

import app.inject.ProviderResult;

import F4.DataCollectionFlag;

import H4.ActionCallback;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import androidx.core.content.ContextCompat;

public final class ProviderFactory implements ProviderResult {

    public final int kind;
    /**
     * Holds a Context for kind 0, a ComponentLoader for kind 1, and a Context otherwise.
     */
    public final Object context;
    /**
     * Holds the app for kind 0, the request for kind 1, and the store's String key otherwise.
     */
    public final Object owner;

    public ProviderFactory(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.context = obj2;
    }

    /**
     * The string goes into owner and the context into context, matching how the default branch
     * reads them back.
     */
    public ProviderFactory(Context context, String str) {
        this.kind = 2;
        this.context = context;
        this.owner = str;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        Object obj = this.owner;
        switch (i) {
            case 0:
                SortClickListener app = (SortClickListener) obj;
                String persistenceKey = app.getPersistenceKey();
                i4.HeartBeatProvider heartBeatController = (i4.HeartBeatProvider) app.componentRuntime.getComponent(i4.HeartBeatProvider.class);
                DataCollectionFlag flag = new DataCollectionFlag();
                Context applicationContext = (Context) this.context;
                // From API 24 the prefs are read from device-protected storage, which is reachable
                // before the user unlocks the device.
                if (Build.VERSION.SDK_INT >= 24) {
                    applicationContext = ContextCompat.createDeviceProtectedStorageContext(applicationContext);
                }
                // Stays true when neither the prefs nor the manifest meta-data holds the key, or
                // when the package lookup fails.
                boolean enabled = true;
                // The file name carries the app's persistence key, so each app keeps its own
                // setting.
                SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, 0);
                // A value saved in prefs wins over the manifest meta-data, which is read only when
                // prefs lack the key.
                if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
                    enabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
                } else {
                    try {
                        PackageManager packageManager = applicationContext.getPackageManager();
                        if (packageManager != null) {
                            // Flag 128 is PackageManager.GET_META_DATA; without it metaData would
                            // not be filled.
                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(applicationContext.getPackageName(), 128);
                            if (applicationInfo != null) {
                                BaseBundle metaData = applicationInfo.metaData;
                                if (metaData != null && metaData.containsKey("firebase_data_collection_default_enabled")) {
                                    enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                                }
                            }
                        }
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                }
                flag.enabled = enabled;
                return flag;
            case 1:
                a4.ComponentRequest request = (a4.ComponentRequest) obj;
                // Fails with NullPointerException right away if the request is null, before
                // anything is submitted.
                request.getClass();
                a4.ComponentLoader loader = (a4.ComponentLoader) this.context;
                // Returns what the executor's submit gives back, so the loading work runs in
                // ActionCallback on that executor rather than in this call.
                return loader.executor.submit(new ActionCallback(loader, request));
            // Covers every kind other than 0 and 1, including the 2 set by the two-argument
            // constructor.
            default:
                Context context = (Context) this.context;
                String str = (String) obj;
                return new j4.HeartBeatStore(context, str);
        }
    }
}
