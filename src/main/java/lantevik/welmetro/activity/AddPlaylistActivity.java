/*
 * The screen holds the input state that its listeners and result callbacks read and change: isFile
 * picks which source the add button uses, fileUrl keeps the picked file, and the two launchers
 * return the permission answer and the picker result to AddPlaylistResultCallback. onCreate finds
 * the views first and only then calls setFileMode, which needs the file box and the URL field.
 */
package lantevik.welmetro.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import app.welmetro.listeners.BackPressCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lantevik.material.ProgressDialog;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.Toasty;

import androidx.core.view.ViewCompat;
import app.util.AppUtils;
import app.welmetro.listeners.AddPlaylistClickListener;
import app.welmetro.listeners.AddPlaylistResultCallback;
import app.welmetro.listeners.WindowInsetsPaddingListener;
import lantevik.welmetro.R;

/**
 * Adds an M3U playlist by name, from a file picked on the device or from a URL; the two tabs
 * switch the input, the add button loads it (AddPlaylistClickListener).
 */
public class AddPlaylistActivity extends BaseActivity {

    /** The storage permissions that reading a playlist file may need. */
    public static final String[] permissions = {
            "android.permission.READ_MEDIA_AUDIO",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    /** The types that the file picker offers: M3U playlists. */
    public static final String[] mimeTypes = {
            "audio/x-mpegurl", "audio/mpegurl", "application/x-mpegurl", "application/vnd.apple.mpegurl"};

    public ProgressDialog progressDialog;
    public EditText etName, etUrl;
    public TextView tvName;
    /** The file box, whose background shows whether a file is picked. */
    public View file;
    /**
     * A boxed Boolean that starts true, matching the file tab that onCreate opens.
     */
    public Boolean isFile = true;
    /** The picked file's URI, or "" while none is picked. */
    public String fileUrl = "";

    /**
     * Registered as a field, before the activity starts, as the activity result API requires; kind
     * 0 receives the permission answer.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new AddPlaylistResultCallback(this, 0));
    /**
     * Kind 1 receives the picker's result intent.
     */
    public final ActivityResultLauncher<Intent> fileLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AddPlaylistResultCallback(this, 1));

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_playlist;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        // Pads the root container for the system bars once edge-to-edge drawing is on.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rv_container), new WindowInsetsPaddingListener(0));
        findViewById(R.id.rv_container).setBackgroundResource(AppUtils.getBackgroundResource(this));

        progressDialog = new ProgressDialog(this);
        etName = findViewById(R.id.et_name);
        etUrl = findViewById(R.id.et_url);
        tvName = findViewById(R.id.tv_file_name);
        file = findViewById(R.id.ll_file);

        // One listener class serves all five controls, told apart by kind: 0 and 1 the tabs, 2 the
        // add button, 3 the users button, 4 the file box.
        findViewById(R.id.tv_tab_file).setOnClickListener(new AddPlaylistClickListener(this, 0));
        findViewById(R.id.tv_tab_url).setOnClickListener(new AddPlaylistClickListener(this, 1));
        findViewById(R.id.btn_add).setOnClickListener(new AddPlaylistClickListener(this, 2));
        findViewById(R.id.btn_users).setOnClickListener(new AddPlaylistClickListener(this, 3));
        file.setOnClickListener(new AddPlaylistClickListener(this, 4));
        // Opens on the file input, so the views agree with the initial isFile.
        setFileMode(true);

        // An enabled callback replaces the default back handling; kind 2 selects its behaviour for
        // this screen.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 2));
    }

    /** Switches the input between a picked file and a typed URL. */
    public void setFileMode(boolean isFile) {
        // Stored first, so listeners reading isFile agree with what is shown.
        this.isFile = isFile;
        file.setVisibility(isFile ? View.VISIBLE : View.GONE);
        etUrl.setVisibility(isFile ? View.GONE : View.VISIBLE);
        // The two tab highlights always mirror each other, so exactly one is selected.
        findViewById(R.id.tv_tab_file).setSelected(isFile);
        findViewById(R.id.tv_tab_url).setSelected(!isFile);
    }

    /** Clears the pick after a file that is not a playlist, and says so. */
    public void showInvalidFile() {
        // Resetting to "" puts the pick back to its starting state, as before any file was chosen.
        fileUrl = "";
        tvName.setText("");
        file.setBackgroundResource(R.drawable.bg_file_error);
        // Duration 0 is Toast.LENGTH_SHORT.
        Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_file_invalid), 0);
    }
}
