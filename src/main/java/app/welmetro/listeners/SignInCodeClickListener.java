/*
 * Handles the activation-code screen. Action 0 checks the code field and, when connected, starts a
 * DataLoaderTask asking for "get_activation_code" with a LoaderCallback using code 29. Action 1
 * and any other value leave for the player-selection or VPN screen, clearing the stack above it
 * and closing this screen.
 */
package app.welmetro.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.utils.NetworkUtils;

import app.dispatch2.LoaderCallback;
import app.util.AppUtils;
import lantevik.welmetro.activity.OpenVPNActivity;
import lantevik.welmetro.activity.SelectPlayerActivity;
import lantevik.welmetro.activity.SignInCodeActivity;
import lantevik.welmetro.R;

public final class SignInCodeClickListener implements View.OnClickListener {
    public final SignInCodeActivity activity;
    public final int action;

    public SignInCodeClickListener(SignInCodeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                boolean cancel = false;
                View focusView = null;

                // Reset errors.
                activity.codeField.setError(null);

                String code = activity.codeField.getText().toString();

                // Check the activation code.
                if (TextUtils.isEmpty(code)) {
                    activity.codeField.setError(AppUtils.highlightText(activity.getString(R.string.error_field_required_custom)));
                    focusView = activity.codeField;
                    cancel = true;
                }

                // focusView is set only together with cancel, so an empty code always ends here
                // with the field focused.
                if (cancel && focusView != null) {
                    focusView.requestFocus();
                } else if (!NetworkUtils.isConnected(activity)) {
                    Toast.makeText(activity, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
                } else {
                    // The request reads the field again rather than using code; the three empty
                    // strings fill the builder's other parameters.
                    new DataLoaderTask(
                            new LoaderCallback(activity, 29),
                            activity.codeRepository.buildApiRequest("get_activation_code", "", "", "", activity.codeField.getText().toString())
                    ).execute();
                }
                break;
            case 1:
                Intent inta = new Intent(activity, SelectPlayerActivity.class);
                inta.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Both targets get an empty "from" extra.
                inta.putExtra("from","");
                activity.startActivity(inta);
                activity.finish();
                break;
            default:
                Intent i = new Intent(activity, OpenVPNActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("from","");
                activity.startActivity(i);
                activity.finish();
                break;
        }
    }
}
