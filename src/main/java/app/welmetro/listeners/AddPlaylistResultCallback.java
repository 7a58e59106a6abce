/*
 * Receives activity results for the add-playlist screen. Mode 0 takes the result of a permission
 * request and reports it in a toast. Any other mode takes a file picker result and stores the
 * picked file on the activity when its name looks like an M3U playlist.
 */
package app.welmetro.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.nemosofts.material.Toasty;

import lantevik.welmetro.activity.AddPlaylistActivity;
import storage.FileNameUtils;
import lantevik.welmetro.R;

public final class AddPlaylistResultCallback implements ActivityResultCallback {
    public final AddPlaylistActivity activity;
    public final int mode;

    public AddPlaylistResultCallback(AddPlaylistActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.mode) {
            case 0 -> {
                // The result is the Boolean from a permission request, and a null counts as
                // denied.
                Boolean response = (Boolean) result;
                Toast.makeText(this.activity, Boolean.TRUE.equals(response) ? "Permission granted" : this.activity.getResources().getString(R.string.err_permission_denied), Toast.LENGTH_SHORT).show();
            }
            default -> {
                ActivityResult activityResult = (ActivityResult) result;
                // A cancelled pick, or one without data or without a URI, returns with no message
                // and leaves fileUrl as it was.
                if (activityResult != null && activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            try {
                                String fileName = FileNameUtils.getFileName(this.activity, uri);
                                // The name test is a substring match, so "list.m3u" and
                                // "list.m3u8" both pass. A null name or "list.txt" goes to
                                // showInvalidFile.
                                if (fileName != null && fileName.contains(".m3u")) {
                                    // fileUrl keeps the URI string, which the add click handler
                                    // later passes to LoginTask.
                                    this.activity.fileUrl = uri.toString();
                                    this.activity.tvName.setText(fileName);
                                    this.activity.file.setBackgroundResource(R.drawable.bg_file_selected);
                                    Toasty.makeText(this.activity, this.activity.getString(R.string.refresh_success), 1);
                                } else {
                                    this.activity.showInvalidFile();
                                }
                            } catch (Exception e) {
                                this.activity.showInvalidFile();
                            }
                        }
                    }
                }
            }
        }
    }
}
