/*
 * Downloads a text configuration off the main thread, where Android forbids network access, and
 * stores it on the activity. It then posts either the next step or a failure message back to the
 * main thread.
 */
package app.playback;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import app.welmetro.listeners.OpenVpnToastRunnable;
import lantevik.welmetro.activity.OpenVPNActivity;

/**
 * Runs on its own thread for the VPN screen (kind 5): reads the configuration at the given URL
 * and keeps it, then on the main thread TaskRunnable kind 11 says it was downloaded and starts the
 * VPN with the typed credentials; a failed read shows the failure message.
 */
public final class BackgroundRunnable implements Runnable {
    public final int kind;
    public final OpenVPNActivity activity;
    public final String url;
    public final String username;
    public final String password;

    public BackgroundRunnable(OpenVPNActivity activity, String url, String username, String password, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.url = url;
        this.username = username;
        this.password = password;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // getInputStream opens the connection, and readStream reads the response as text.
            String config = OpenVPNActivity.readStream(connection.getInputStream());
            // Set before the post, so the runnable queued next finds the configuration already on
            // the activity.
            activity.vpnStatus = config;
            activity.runOnUiThread(new TaskRunnable(activity, username, password, 11));
        } catch (IOException e) {
            activity.runOnUiThread(new OpenVpnToastRunnable(activity, 1));
        }
    }
}
