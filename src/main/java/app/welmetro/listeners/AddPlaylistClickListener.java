/*
 * Handles the clicks on the add-playlist screen, and the mode given at construction picks the
 * action a click runs. Modes 0 and 1 switch the screen between file input and URL input. Mode 2
 * validates the form and starts a LoginTask. Mode 3 returns to the users list, and any other mode
 * checks a storage or media permission and then opens an audio file picker. All the state it reads
 * and writes, such as isFile, fileUrl and the input views, lives on the activity it holds.
 */
package app.welmetro.listeners;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import callback.ImageLoadCallback;
import lantevik.welmetro.activity.AddPlaylistActivity;
import lantevik.welmetro.activity.UsersListActivity;
import app.iptv.task.LoginTask;
import app.util.AppUtils;
import lantevik.welmetro.R;

public final class AddPlaylistClickListener implements View.OnClickListener {
    public final AddPlaylistActivity activity;
    public final int mode;

    public AddPlaylistClickListener(AddPlaylistActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Arrow cases do not fall through, so each click runs exactly one branch.
        switch (this.mode) {
            case 0 -> this.activity.setFileMode(true);
            case 1 -> this.activity.setFileMode(false);
            case 2 -> {
                // The old error is cleared first, so a field that has been fixed stops showing it.
                // The checks run in the order name, file, URL text, then network, and the first
                // failure stops the submit.
                this.activity.etName.setError(null);
                if (TextUtils.isEmpty(this.activity.etName.getText().toString())) {
                    this.activity.etName.setError(AppUtils.highlightText(this.activity.getString(R.string.error_field_required_custom)));
                    this.activity.etName.requestFocus();
                } else if (Boolean.TRUE.equals(this.activity.isFile) && this.activity.fileUrl.isEmpty()) {
                    Toasty.makeText(this.activity, this.activity.getString(R.string.err_select_file), 0);
                } else if (Boolean.FALSE.equals(this.activity.isFile) && TextUtils.isEmpty(this.activity.etUrl.getText().toString())) {
                    this.activity.etUrl.setError(AppUtils.highlightText(this.activity.getString(R.string.error_field_required_custom)));
                    this.activity.etUrl.requestFocus();
                } else if (Boolean.FALSE.equals(this.activity.isFile) && !NetworkUtils.isConnected(this.activity)) {
                    Toasty.makeText(this.activity, this.activity.getString(R.string.err_internet_not_connected), 0);
                } else {
                    // A picked file submits its stored URI string, while a typed URL is trimmed
                    // before use.
                    String url = Boolean.TRUE.equals(this.activity.isFile) ? this.activity.fileUrl : this.activity.etUrl.getText().toString().trim();
                    new LoginTask(this.activity, this.activity.isFile, url, new ImageLoadCallback(this.activity, 5)).execute();
                }
            }
            case 3 -> {
                Intent intent = new Intent(this.activity, UsersListActivity.class);
                // CLEAR_TOP together with finish removes this screen, so pressing back does not
                // return to it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                this.activity.startActivity(intent);
                this.activity.finish();
            }
            default -> {
                // The permission depends on the API level: 33 and above checks READ_MEDIA_AUDIO,
                // 29 to 32 checks READ_EXTERNAL_STORAGE, and below 29 checks
                // WRITE_EXTERNAL_STORAGE. For example, SDK 30 checks READ_EXTERNAL_STORAGE.
                int sdk = Build.VERSION.SDK_INT;
                String permission;
                if (sdk >= 33) {
                    permission = "android.permission.READ_MEDIA_AUDIO";
                } else if (sdk >= 29) {
                    permission = "android.permission.READ_EXTERNAL_STORAGE";
                } else {
                    permission = "android.permission.WRITE_EXTERNAL_STORAGE";
                }
                Boolean granted;
                // 0 is PERMISSION_GRANTED. When the permission is missing, only the request is
                // launched and the picker stays closed, so the user has to click again once it is
                // granted.
                if (ContextCompat.checkSelfPermission(this.activity, permission) != 0) {
                    this.activity.permissionLauncher.launch(permission);
                    granted = Boolean.FALSE;
                } else {
                    granted = Boolean.TRUE;
                }
                if (granted) {
                    // The shown name and the background are reset before the picker opens. fileUrl
                    // is not changed here.
                    this.activity.file.setBackgroundResource(R.drawable.bg_file_select);
                    this.activity.tvName.setText("");
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("audio/*");
                    intent.putExtra("android.intent.extra.MIME_TYPES", AddPlaylistActivity.mimeTypes);
                    this.activity.fileLauncher.launch(intent);
                }
            }
        }
    }
}
