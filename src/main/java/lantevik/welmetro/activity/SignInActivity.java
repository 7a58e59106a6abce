/*
 * Landscape sign-in screen that collects username, password, port and host, and can prefill the
 * host from stored DNS entries. The "from" intent extra picks between the default mode and stream
 * mode, which selects the DNS table and the preference that enables it. Buttons go to
 * SignInClickListener instances indexed 0 to 3 that receive this activity, and a horizontal
 * adapter shows the entries. The public fields let those listeners reach the inputs, the progress
 * dialog and the repository, and the BACK key opens an exit dialog instead of finishing.
 */
package lantevik.welmetro.activity;

import app.prefs.AppPrefs;

import androidx.core.view.ViewCompat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.p_2;
import app.welmetro.listeners.BackPressCallback;
import androidx.nemosofts.BaseActivity;
import androidx.lantevik.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ChannelListAdapter;
import app.dialog.AppDialogs;
import app.lifecycle.WindowUtils;
import app.storage.StreamDatabase;
import app.welmetro.listeners.ClickHandler;
import app.welmetro.listeners.DispatchCallback;
import app.welmetro.listeners.GenericCallback;
import app.welmetro.listeners.DialogStyler;
import app.welmetro.listeners.SignInClickListener;
import lantevik.welmetro.R;
import app.util.AppUtils;

import model.DnsEntry;

import java.util.ArrayList;

public class SignInActivity extends BaseActivity {

    /**
     * Input fields read by the click listeners. host is also filled from the first DNS entry when
     * one exists.
     */
    public EditText username,password,port, host;
    public LinearLayout hint_layout;
    public ProgressDialog progress_dialog;

    /**
     * True unless the activity was started with "from" equal to "stream". It picks the DNS table
     * and can hide the stream button.
     */
    public Boolean isXuiMode = true;
    /**
     * Starts false, so the toggle first shows ic_eye_off. It is public so the toggle handler
     * holding this activity can flip it.
     */
    public Boolean passwordVisible = false;
    public ChannelListAdapter dnsAdapter;
    public RecyclerView dns_list;

    public AppPrefs prefs;
    public StreamDatabase dnsRepository;

    public static final int initialIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    /**
     * Swaps the submit button's text for its progress view and back. On TV boxes, showing the
     * progress view also moves focus to the submit button.
     */
    public void showLoading(boolean isShow) {
        if (isShow) {
            findViewById(R.id.connect_btn_progress).setVisibility(View.VISIBLE);
            findViewById(R.id.connect_btn_txt).setVisibility(View.GONE);
            if (DeviceUtils.isTvBox(this)){
                findViewById(R.id.connect_btn_submit).requestFocus();
            }
        } else {
            findViewById(R.id.connect_btn_progress).setVisibility(View.GONE);
            findViewById(R.id.connect_btn_txt).setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        p_2.a(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.bg_container), new DispatchCallback(4));
        WindowUtils.setupWindow(this);
        WindowUtils.applyRtlLayout(this);
        WindowUtils.applySecureFlag(this);
        WindowUtils.keepScreenOn(this);

        findViewById(R.id.bg_container).setBackgroundResource(AppUtils.getBackgroundResource(this));

        // Default mode stays on unless the caller passed "from" = "stream". A missing extra yields
        // null, which the null check handles.
        Intent intent = getIntent();
        String from = intent.getStringExtra("from");
        if (from != null && from.equals("stream")) {
            isXuiMode = false;
        }

        progress_dialog = new ProgressDialog(this);

        prefs = new AppPrefs(this, 18);
        dnsRepository = new StreamDatabase(this);

        hint_layout = findViewById(R.id.hint_layout);

        username = findViewById(R.id.username);
        password = findViewById(R.id.password);
        port = findViewById(R.id.port);
        host = findViewById(R.id.host);
        ImageView password_hide_show = findViewById(R.id.btn_show_hide_pass);
        // Icon chosen from passwordVisible, so it matches the field's initial state.
        password_hide_show.setImageResource(Boolean.TRUE.equals(passwordVisible) ? R.drawable.ic_eye : R.drawable.ic_eye_off);
        // The toggle handler gets the ImageView itself so it can change the icon later.
        password_hide_show.setOnClickListener(new ClickHandler(5, this, password_hide_show));
        findViewById(R.id.connect_btn_submit).setOnClickListener(new SignInClickListener(this, 0));
        findViewById(R.id.btn_playlist).setOnClickListener(new SignInClickListener(this, 1));
        findViewById(R.id.btn_code).setOnClickListener(new SignInClickListener(this, 2));

        // The code-sign-in button is shown only when DialogStyler.prefEquals holds for "is_oven";
        // otherwise it is removed from layout.
        findViewById(R.id.btn_code).setVisibility(DialogStyler.prefEquals((SharedPreferences) prefs.preferences, "is_oven", false, Boolean.TRUE) ? View.VISIBLE : View.GONE);

        // The stream button is hidden in stream mode, or when the "is_trial" preference check
        // holds.
        if(Boolean.FALSE.equals(isXuiMode) || DialogStyler.prefEquals((SharedPreferences) prefs.preferences, "is_trial", true, Boolean.FALSE)){
            findViewById(R.id.btn_stream).setVisibility(View.GONE);
        }

        // The listener is attached even when the button is GONE; a GONE view receives no clicks,
        // so it stays inert then.
        findViewById(R.id.btn_stream).setOnClickListener(new SignInClickListener(this, 3));

        if(DeviceUtils.isTvBox(this)){
            username.requestFocus();
        }

        dns_list = findViewById(R.id.dns_list);
        dns_list.setHasFixedSize(true);
        // horizontal list
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, 0, false);
        dns_list.setLayoutManager(linearLayoutManager1);
        dns_list.setNestedScrollingEnabled(false);

        // Final so it is usable after the try block. If the database read throws, it stays empty,
        // and the code below treats that like having no entries.
        final ArrayList<DnsEntry> dnsEntries = new ArrayList<>();
        try {
            String list;
            boolean canGoAddDns;
            // Each mode reads its own table and its own enabling preference, both defaulting to
            // off.
            if(Boolean.TRUE.equals(isXuiMode)){
                list = "tbl_dns_xui";
                canGoAddDns = Boolean.TRUE.equals(((SharedPreferences) prefs.preferences).getBoolean("is_xui_dns", false));
            } else {
                list = "tbl_dns_stream";
                canGoAddDns = Boolean.TRUE.equals(((SharedPreferences) prefs.preferences).getBoolean("is_stream_dns", false));
            }
            // When DNS is disabled for the mode, the list view is hidden but still gets an empty
            // adapter below.
            if (canGoAddDns){
                ArrayList<DnsEntry> dnsEntries1 = new ArrayList<>(dnsRepository.getDnsEntries(list));
                // Copying first means an empty result leaves dnsEntries untouched.
                if (!dnsEntries1.isEmpty()) {
                    dnsEntries.addAll(dnsEntries1);
                }
            } else {
                dns_list.setVisibility(View.GONE);
            }
        }catch (Exception e) {
            // the DNS list is left empty
        }
        // The adapter holds the same list object, so the later selection index refers into it.
        dnsAdapter = new ChannelListAdapter(this, dnsEntries, new GenericCallback(this, 8));
        dns_list.setAdapter(dnsAdapter);
        // With at least one entry, entry 0 is preselected, its base is copied into host, and the
        // hint is hidden. For example, two stored entries highlight position 0 and fill host from
        // the first.
        if (!dnsEntries.isEmpty()){
            // selectedPosition is set directly on the adapter, so notifyDataSetChanged is needed
            // to redraw the highlight.
            dnsAdapter.selectedPosition = 0;
            dnsAdapter.notifyDataSetChanged();
            host.setText(dnsEntries.get(0).base);
            hint_layout.setVisibility(View.GONE);
        }

        // back press handling
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 11));
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // A BACK key-down is consumed here to open the exit dialog rather than finish; other keys
        // and actions go to the superclass.
        if (keyEvent.getAction() == 0) {
            if (i == KeyEvent.KEYCODE_BACK) {
                AppDialogs.showExitDialog(this);
                return true;
            }
        }
        return super.onKeyDown(i, keyEvent);
    }
}
