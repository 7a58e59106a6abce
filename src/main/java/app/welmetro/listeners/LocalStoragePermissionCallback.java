/*
 * Receives the result of the storage permission request for the local storage screen. When
 * permission is granted it starts a LoadTask in mode 6 and confirms with a toast. Otherwise it
 * shows the permission denied message.
 */
package app.welmetro.listeners;

import android.widget.Toast;

import lantevik.welmetro.activity.LocalStorageActivity;
import lantevik.welmetro.R;
import androidx.activity.result.ActivityResultCallback;

public final class LocalStoragePermissionCallback implements ActivityResultCallback {
    public final LocalStorageActivity activity;

    public LocalStoragePermissionCallback(LocalStorageActivity localStorageActivity) {
        this.activity = localStorageActivity;
    }

    @Override
    public void onActivityResult(Object obj) {
        Boolean result = (Boolean) obj;
        int i = LocalStorageActivity.UNSET_INDEX;
        LocalStorageActivity activity = this.activity;
        // Boolean.TRUE.equals treats a null result as a denial instead of throwing while unboxing.
        if (Boolean.TRUE.equals(result)) {
            new LoadTask(activity, 6).execute();
            Toast.makeText(activity, "Permission granted", 0).show();
            return;
        }
        Toast.makeText(activity, activity.getResources().getString(R.string.err_permission_denied), 0).show();
    }
}
