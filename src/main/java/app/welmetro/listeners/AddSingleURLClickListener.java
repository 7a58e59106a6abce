/*
 * Handles the clicks on the single-URL screen. Mode 0 validates the stream URL and name and starts
 * a DataLoaderTask with them. Any other mode stores the "single_stream" page type and moves to
 * SingleStreamActivity.
 */
package app.welmetro.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import lantevik.welmetro.activity.AddSingleURLActivity;
import lantevik.welmetro.activity.SingleStreamActivity;
import app.util.AppUtils;
import lantevik.welmetro.R;

public final class AddSingleURLClickListener implements View.OnClickListener {
    public final AddSingleURLActivity activity;
    public final int mode;

    public AddSingleURLClickListener(AddSingleURLActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0 -> {
                // Both errors are cleared before validation, so only the first field that fails
                // shows an error.
                this.activity.urlInputLayout.setError(null);
                this.activity.nameInputLayout.setError(null);

                // Both values are trimmed, so input made only of spaces counts as empty. The URL
                // is checked before the name.
                final String streamUrl = this.activity.urlInputLayout.getText().toString().trim();
                final String streamName = this.activity.nameInputLayout.getText().toString().trim();

                if (TextUtils.isEmpty(streamUrl)) {
                    this.activity.urlInputLayout.setError(AppUtils.highlightText(this.activity.getString(R.string.error_field_required_custom)));
                    this.activity.urlInputLayout.requestFocus();
                } else if (TextUtils.isEmpty(streamName)) {
                    this.activity.nameInputLayout.setError(AppUtils.highlightText(this.activity.getString(R.string.error_field_required_custom)));
                    this.activity.nameInputLayout.requestFocus();
                } else {
                    new DataLoaderTask(
                            this.activity,
                            streamUrl,
                            streamName
                    ).execute();
                }
            }
            default -> { // openHome
                // The page type is saved before the activity switch. CLEAR_TOP plus finish removes
                // this screen from the back stack.
                this.activity.preferences.setPageType("single_stream");
                this.activity.startActivity(new Intent(this.activity, SingleStreamActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                this.activity.finish();
            }
        }
    }
}
