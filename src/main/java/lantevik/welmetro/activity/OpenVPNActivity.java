/*
 * Shows a landscape form for a server address, username and password, checks those inputs before a
 * VPN start, and turns text from a content URI or a raw stream into a string. onCreate binds the
 * three input fields and the status view. It then attaches click handlers to the two submit
 * buttons, the start button and the status view, so the click logic lives in the listener objects,
 * which hold this activity.
 */
package lantevik.welmetro.activity;

import androidx.core.view.ViewCompat;
import S.S_2;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.p_2;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.Toasty;


import app.welmetro.listeners.GenericCallback;
import app.welmetro.listeners.OpenVpnClickListener;
import app.welmetro.listeners.WindowInsetsPaddingListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.WeakHashMap;

import app.lifecycle.WindowUtils;
import lantevik.welmetro.R;

public class OpenVPNActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;
    public EditText usernameField;
    public EditText passwordField;
    public EditText serverField;
    public TextView statusView;
    public String vpnStatus = "";
    /**
     * Registered in a field initializer because AndroidX requires activity-result launchers to be
     * registered before the activity reaches STARTED, and registering later throws.
     */
    public final ActivityResultLauncher<Intent> vpnLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new GenericCallback(this,2)
    );

    @Override
    public final int getLayoutId() {
        return R.layout.activity_openvpn;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        p_2.a(this);

        WeakHashMap viewMap = S_2.a;
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main),
                new WindowInsetsPaddingListener(18)
        );
        WindowUtils.setupWindow(this);

        usernameField = findViewById(R.id.username);
        passwordField = findViewById(R.id.password);
        serverField = findViewById(R.id.edittext_host);
        // The four clickable views share one listener class, each built with its own integer
        // argument from 0 to 3 and a reference to this activity, so it can read the fields
        // assigned here.
        findViewById(R.id.submit1).setOnClickListener(new OpenVpnClickListener(this,0));
        findViewById(R.id.submit2).setOnClickListener(new OpenVpnClickListener(this,1));
        findViewById(R.id.start).setOnClickListener(new OpenVpnClickListener(this,2));
        statusView = findViewById(R.id.statusView);
        statusView.setOnClickListener(new OpenVpnClickListener(this,3));
    }

    public final void startVpn(String serverUrl, String username, String password) {
        // TextUtils.isEmpty is true for both null and "", so any one missing value shows a short
        // error toast and returns early.
        if (TextUtils.isEmpty(serverUrl) || TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            Toasty.makeText(this, Boolean.TRUE, "Failed to fetch VPN configuration.", 0);
            return;
        }

        try {
            // Only touches the shared random instance; nothing else is started here
        } catch (Exception e) {
            Toasty.makeText(this, Boolean.TRUE, "Failed to start VPN", 0);
        }
    }

    /**
     * Reads the whole content behind the URI through the ContentResolver, using the platform
     * default charset, and returns it as one string.
     */
    public final String readUri(Uri uri) throws IOException {
        StringBuilder stringBuilder = new StringBuilder();

        // Try-with-resources closes the reader and then the stream, even if readLine throws; the
        // IOException still reaches the caller.
        try (InputStream inputStream = getContentResolver().openInputStream(uri);
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {

            String line;
            while ((line = reader.readLine()) != null) {
                // Every line, including the last, gets a "\n", so "a\r\nb" becomes "a\nb\n" and an
                // empty source gives "".
                stringBuilder.append(line).append("\n");
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Same line-joining rule as readUri, but for a stream the caller already holds; closing the
     * reader also closes that stream, so it cannot be reused afterwards.
     */
    public static String readStream(InputStream is) throws IOException {

        StringBuilder sb = new StringBuilder();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(is))) {
            for (String line = r.readLine(); line != null; line = r.readLine()){
                sb.append(line);
                sb.append("\n");
            }
        }

        return sb.toString();
    }
}
