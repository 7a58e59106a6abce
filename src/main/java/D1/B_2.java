package D1;

import android.widget.Toast;

import java.util.ArrayList;

import app.dialog.WelcomeDialog;
import app.prefs.AppPrefs;
import app.util.AppUtils;
import callbacks.SearchCallback;
import lantevik.welmetro.activity.UsersListActivity;
import lantevik.welmetro.R;

/**
 * Callback of a saved playlist picked on the users list: q is the users list, r_2 the welcome
 * dialog shown while the playlist loads and s the playlist's name. A loaded playlist becomes the
 * current login and its home opens.
 */
public final class B_2 implements SearchCallback {
    public final int kind;
    public UsersListActivity q;
    public WelcomeDialog r_2;
    public String s;

    public B_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onStart() {
        r_2.show();
    }

    @Override
    public void onEnd(String success, ArrayList list) {
        if (q.isFinishing()) {
            return;
        }
        r_2.dismiss();
        if (!success.equals("1")) {
            Toast.makeText(q, q.getString(R.string.err_login_failed), Toast.LENGTH_SHORT).show();
            return;
        }
        AppPrefs prefs = new AppPrefs(q, 18);
        prefs.setLoginType("playlist");
        prefs.setAccountName(s);
        AppUtils.openHome(q);
    }
}
