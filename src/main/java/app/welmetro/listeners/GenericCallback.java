/*
 * One class serves many callback interfaces; the int mode fixed at construction decides which
 * branch runs and what type the Object target must be. Each method casts target to the type its
 * branch expects, so a mode paired with the wrong target fails with a ClassCastException. The
 * handlers cover setting sliders, logout from the playlist screen, opening a saved account,
 * returning decoder output buffers, a picked VPN file, creating a database helper, component
 * factories, an ad reward and listener dispatch. No state is shared between them besides the two
 * final fields.
 */
package app.welmetro.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.media3.common.C;
import androidx.media3.decoder.SimpleDecoderOutputBuffer;
import androidx.media3.decoder.VideoDecoderOutputBuffer;
import androidx.media3.decoder.av1.Gav1Decoder;
import androidx.media3.decoder.iamf.IamfDecoder;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.common.collect.ImmutableList;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar;
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar;


import app.dialog.SectionNavigator;
import app.dialog.Syncable;
import app.dialog.WelcomeDialog;
import model.UserAccount;
import lantevik.welmetro.activity.OpenVPNActivity;
import lantevik.welmetro.activity.PlaylistActivity;
import lantevik.welmetro.activity.SettingAutomationActivity;
import lantevik.welmetro.activity.SettingUIActivity;
import lantevik.welmetro.activity.UsersListActivity;
import app.storage.RelayHelper;
import app.iptv.task.LoginTask;
import app.util.AppUtils;
import lantevik.welmetro.R;

public final class GenericCallback implements ActivityResultCallback, Syncable, SectionNavigator, W1.b_2, i7.b_2, a4.e_2, o0.f_2, r0.h_2, OnUserEarnedRewardListener, o0.m_2 {

    /**
     * Only methods that switch on this read it; openUserItem, sync, onActivityResult, g and
     * onUserEarnedReward cast target directly whatever the mode.
     */
    public final int mode;
    /**
     * The receiver of every callback; its runtime type must match the cast in the branch or method
     * that runs.
     */
    public final Object target;

    public GenericCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void navigateTo(int radius) {
        SettingUIActivity settingUIActivity;
        switch (mode) {
            case 5:
                int i = SettingAutomationActivity.defaultIndex;
                SettingAutomationActivity settingAutomationActivity = (SettingAutomationActivity) target;
                Toasty.makeText(settingAutomationActivity, "Changed hours (" + radius + ")", 1);
                settingAutomationActivity.hours = radius;
                settingAutomationActivity.hoursText.setText(settingAutomationActivity.hours + " Hours");
                return;
            default:
                int i2 = SettingUIActivity.defaultIndex;
                settingUIActivity = (SettingUIActivity) target;
                Toasty.makeText(settingUIActivity, "Changed radius (" + radius + ")", 1);
                settingUIActivity.lastValue = radius;
                settingUIActivity.value_text.setText(String.valueOf(radius));
                return;
        }
    }

    @Override
    public void accept(Object obj) {
        p1.j owner;
        p1.i_2 entry;
        switch (mode) {
            case 14:
                z4.m_2 messageEvent = (z4.m_2) obj;
                l4.p_2 display = (l4.p_2) target;
                C1.J_2 listener = display.c;
                if (listener != null) {
                    // The new object copies the display's seven stored fields and adds the event's
                    // two, so the listener gets the display's context together with the event.
                    listener.displayMessage(messageEvent.a, new v4.n_2(display.a.a, display.a.b, display.a.c, display.a.d, display.a.e, display.a.f, display.a.g, messageEvent.a, messageEvent.b));
                    return;
                }
                return;
            case 17:
                p1.c_2 item = (p1.c_2) obj;
                owner = (p1.j) target;
                owner.getClass();
                // The entry is added to owner.c before the limit check, so every item is recorded
                // even when it is not passed on.
                entry = new p1.i_2(item.b, o0.i_2.g(item.c, item.a));
                owner.c.add(entry);
                long j = owner.j;
                // A limit of C.TIME_UNSET means no limit is set; with a limit, items earlier
                // than it are stored but not passed on.
                if (j != C.TIME_UNSET && item.b < j) {
                    // For example, with a limit of 5000 an item whose b is 4000 stops here, while
                    // one whose b is 5000 goes on to owner.b(entry).
                    return;
                }
                break;
            default:
                ((ImmutableList.Builder) target).add((p1.c_2) obj);
                return;
        }
        // Only the mode 17 branch reaches this call, and only after the limit check lets the item
        // through.
        owner.b(entry);
    }

    @Override
    public void sync() {
        PlaylistActivity playlistActivity = (PlaylistActivity) target;
        playlistActivity.sessionStore.setLoginType("none");
        Intent intent = new Intent(playlistActivity, UsersListActivity.class);
        SharedPreferences sharedPreferences = playlistActivity.getApplicationContext().getSharedPreferences("APPLICATION_ID_js_welmetro", 0);
        try {
            // Any error while clearing the stored playlist is ignored, so the logout still goes on
            // to the user list.
            sharedPreferences.edit().putString("json_playlist", null).apply();
        } catch (Exception e) {
        }
        intent.setFlags(268468224);
        intent.putExtra("from", "");
        Toast.makeText(playlistActivity, playlistActivity.getString(R.string.logout_successfully), 0).show();
        playlistActivity.startActivity(intent);
        playlistActivity.finish();
    }

    /**
     * Opens a saved account by its list position. Accounts of type "xui" or "stream" log in with
     * their stored user name and password through a UserLoginCallback in mode 15. Accounts of type
     * "playlist" log in with their URL through a PlaylistLoginCallback. Any other type does
     * nothing. Both login paths stop with a toast when there is no network, and both show a
     * WelcomeDialog with the account name.
     */
    public void openUserItem(int t) {
        UsersListActivity usersListActivity = (UsersListActivity) target;
        // With 3 items, positions 0 to 2 pass; -1 or 3 only shows a toast, so items.get never runs
        // out of range.
        if (t < 0 || t >= usersListActivity.items.size()) {
            Toasty.makeText(usersListActivity, "Position out of bounds: " + t, 0);
            return;
        }
        if (!((UserAccount) usersListActivity.items.get(t)).userType.equals("xui") && !((UserAccount) usersListActivity.items.get(t)).userType.equals("stream")) {
            if (((UserAccount) usersListActivity.items.get(t)).userType.equals("playlist")) {
                String name = ((UserAccount) usersListActivity.items.get(t)).name;
                String url = ((UserAccount) usersListActivity.items.get(t)).userUrl;
                if (!NetworkUtils.isConnected(usersListActivity)) {
                    Toasty.makeText(usersListActivity, usersListActivity.getString(R.string.err_internet_not_connected), 0);
                    return;
                }
                WelcomeDialog welcomeDialog = new WelcomeDialog(usersListActivity, name);
                Boolean bool = Boolean.FALSE;
                // The activity, dialog and name are set on the callback before the task starts, so
                // they are in place whenever the login reports back.
                PlaylistLoginCallback loginCallback = new PlaylistLoginCallback(0);
                loginCallback.activity = usersListActivity;
                loginCallback.dialog = welcomeDialog;
                loginCallback.name = name;
                new LoginTask(usersListActivity, bool, url, loginCallback).execute();
                return;
            }
            return;
        }
        UserAccount userAccount = ((UserAccount) usersListActivity.items.get(t));
        if (!NetworkUtils.isConnected(usersListActivity)) {
            Toasty.makeText(usersListActivity, usersListActivity.getString(R.string.err_internet_not_connected), 0);
            return;
        }
        String name2 = userAccount.name;
        WelcomeDialog welcomeDialog2 = new WelcomeDialog(usersListActivity, name2);
        // Credentials go as a form built from the stored user name and password and are sent to
        // the account's own URL.
        new LoginTask(new UserLoginCallback(15, usersListActivity, welcomeDialog2, userAccount, false), userAccount.userUrl, AppUtils.buildLoginForm(userAccount.userName, userAccount.userPass)).execute();
    }

    @Override
    public void d(r0.i_2 buffer) {
        switch (this.mode) {
            case 19:
                q1.i_2 decoder = (q1.i_2) target;
                q1.h_2 outputBuffer = (q1.h_2) buffer;
                decoder.getClass();
                // Clearing before the buffer re-enters decoder.b means it holds no leftover data
                // from its last use when it is taken out again.
                outputBuffer.clear();
                decoder.b.add(outputBuffer);
                return;
            case 21:
                ((Gav1Decoder) target).c((VideoDecoderOutputBuffer) buffer);
                return;
            default:
                ((IamfDecoder) target).releaseOutputBuffer((SimpleDecoderOutputBuffer) buffer);
                return;
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        int i = OpenVPNActivity.DEFAULT_FLAG;
        OpenVPNActivity openVPNActivity = (OpenVPNActivity) target;
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent intent = activityResult.getData();
            if (intent != null) {
                Uri data = intent.getData();
                try {
                    openVPNActivity.vpnStatus = openVPNActivity.readUri(data);
                    openVPNActivity.statusView.setBackgroundResource(R.drawable.bg_file_selected);
                    new Handler(Looper.getMainLooper()).postDelayed(new OpenVpnToastRunnable(openVPNActivity, 0), 0L);
                } catch (Exception e) {
                    openVPNActivity.statusView.setBackgroundResource(R.drawable.bg_file_error);
                    new Handler(Looper.getMainLooper()).postDelayed(new OpenVpnToastRunnable(openVPNActivity, 1), 0L);
                }
            }
        }
    }

    @Override
    public W1.c_2 g(W1.a_2 configuration) {
        Context context = (Context) target;
        C1.U_2 openCallback = configuration.c;
        Q7.NullChecks.checkParameterNotNull(openCallback, "callback");
        String name = configuration.b;
        if (name == null || name.length() == 0) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        }
        return new X1.g_2(context, name, openCallback, true, true);
    }

    @Override
    public Object m(H4.w_2 container) {
        switch (this.mode) {
            case 15:
                return FirebaseInAppMessagingRegistrar.a((FirebaseInAppMessagingRegistrar) target, container);
            default:
                return FirebaseInAppMessagingDisplayRegistrar.a((FirebaseInAppMessagingDisplayRegistrar) target, container);
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        ((RelayHelper) target).initialized = true;
    }

    @Override
    public void invoke(Object obj) {
        switch (this.mode) {
            case 23:
                ((l0.U_2) obj).P((l0.c_2) target);
                break;
            case 24:
                ((l0.U_2) obj).y((l0.l0_2) target);
                break;
            case 25:
                ((l0.U_2) obj).q((n0.c_2) target);
                break;
            case 26:
                ((l0.U_2) obj).N(((u0.v_2) target).q.c0);
                break;
            case 27:
                ((l0.U_2) obj).i((l0.K_2) target);
                break;
            default:
                v0.i_2 counters = (v0.i_2) obj;
                u0.f_2 source = (u0.f_2) target;
                counters.y += source.g;
                counters.z += source.e;
                break;
        }
    }

    /**
     * Fixes mode 29, so invoke takes its default branch and adds the source's counts. The owner
     * argument is not stored.
     */
    public GenericCallback(app.analytics.EventTime owner, u0.f_2 source) {
        this.mode = 29;
        this.target = source;
    }
}
