/*
 * Shows one movie's details, its play or resume state, its favourite mark and its download status,
 * and loads its full info from the server. onCreate reads the stream id, name, icon and rating
 * from the intent. It sets the favourite icon from the fav_movie table, shows Resume with a
 * progress bar when a movie_seek entry exists, wires the click listeners and loads a banner ad. It
 * then registers the permission launcher and finally requests get_vod_info through a
 * LiveSearchTask. updateDownloadProgress reads the shared DownloadService lists and reposts
 * progressUpdater every second on the main-thread handler until onPause removes it.
 */
package lantevik.welmetro.activity;

import app.prefs.AppPrefs;

import androidx.core.content.ContextCompat;

import androidx.core.view.ViewCompat;

import app.welmetro.listeners.WindowInsetsPaddingListener;

import app.lifecycle.WindowUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.nemosofts.BaseActivity;
import androidx.lantevik.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import app.iptv.task.LiveSearchTask;
import app.playback.DialogHolder;
import app.storage.RelayHelper;
import app.storage.StreamDatabase;
import listeners.DetailsClickListener;
import app.tasks.SwitchRunnable;

import callback.ImageLoadCallback;


import app.config.AppConfig;

import items.DownloadTracker;
import items.PlaybackState;

import lantevik.welmetro.R;

import app.util.AppUtils;

public class DetailsMovieActivity extends BaseActivity {

    /**
     * May be null; updateDownloadProgress checks it before marking the movie as downloading.
     */
    public PlaybackState playbackState;

    public ProgressDialog progressDialog;
    /**
     * Zero, used as the start index of the download search and as the threshold a saved seek
     * position must exceed.
     */
    public static final int NO_VALUE = 0;

    public AppPrefs sessionManager; // instance of session manager

    public String streamId, streamName, streamIcon, streamRating;

    /** The movie's container as get_vod_info names it; its play and download addresses end with it. */
    public String containerExtension = "mp4";

    public TextView titleView;
    public TextView plotView;
    public TextView castView;
    public TextView directorView;
    public TextView releaseView;
    public TextView durationView;
    public TextView ratingView;
    public ImageView ratingStar1;
    public ImageView ratingStar2;
    public ImageView ratingStar3;
    public ImageView ratingStar4;
    public ImageView ratingStar5;

    public ImageView coverImage;
    public RelayHelper presenter;
    public StreamDatabase database;

    public LinearLayout detailsContainer;
    public FrameLayout adContainer;

    public ProgressBar downloadProgress;   // instance of progress bar

    public ImageView downloadButton;

    /**
     * Bound to the main looper, so the posted progress updates run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Posted by updateDownloadProgress one second ahead and removed in onPause.
     */
    public final SwitchRunnable progressUpdater = new SwitchRunnable(this, 2);

    public DownloadTracker downloadTracker;

    /**
     * placeholderRes holds the background resource that onCreate sets on both backdrop images.
     */
    public int placeholderRes, currentIndex = 0;

    public ImageView playButton, favoriteButton;

    /**
     * Assigned in onCreate before loadMovieInfo runs; checkStoragePermission launches through it,
     * so that method relies on onCreate having run.
     */
    public ActivityResultLauncher<String> activityLauncher;

    /**
     * Picks the storage permission by API level: READ_MEDIA_VIDEO from 33, READ_EXTERNAL_STORAGE
     * from 29 to 32, and WRITE_EXTERNAL_STORAGE below that; on API 30, for example, it checks
     * READ_EXTERNAL_STORAGE. It returns true only when the permission is already granted.
     * Otherwise it launches the request and returns false, and the answer arrives later through
     * the launcher's callback.
     */
    public Boolean checkStoragePermission() {

            String storagePermission;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                storagePermission = Manifest.permission.READ_MEDIA_VIDEO;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                storagePermission = Manifest.permission.READ_EXTERNAL_STORAGE;
            } else {
                storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            }

            int result = ContextCompat.checkSelfPermission(this, storagePermission);
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                activityLauncher.launch(storagePermission);
                return false;
            }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_details_movie;
    }

    @SuppressLint({"MissingInflatedId", "SourceLockedOrientationActivity"})
    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main_layout), new WindowInsetsPaddingListener(29));
        WindowUtils.setupWindow(this);
        WindowUtils.applyRtlLayout(this);
        WindowUtils.applySecureFlag(this);

        placeholderRes = AppUtils.getBackgroundResource(this);

        ((ImageView) findViewById(R.id.blur_image)).setImageResource(placeholderRes);
        ((ImageView) findViewById(R.id.background_image)).setImageResource(placeholderRes);

        findViewById(R.id.menu).setOnClickListener(new DetailsClickListener(this, 1));

        if(DeviceUtils.isTvBox(this)){
            findViewById(R.id.menu).setVisibility(View.GONE);
        }

        progressDialog = new ProgressDialog(this);

        streamId = getIntent().getStringExtra("stream_id");
        streamName = getIntent().getStringExtra("stream_name");
        streamIcon = getIntent().getStringExtra("stream_icon");
        streamRating = getIntent().getStringExtra("stream_rating");

        presenter = new RelayHelper(this);
        database = new StreamDatabase(this);

        sessionManager = new AppPrefs(this, 18);

        detailsContainer = findViewById(R.id.details_container);
        adContainer = findViewById(R.id.ad_container);

        coverImage = findViewById(R.id.cover_image);
        titleView = findViewById(R.id.title);
        playButton = findViewById(R.id.play_button);
        favoriteButton = findViewById(R.id.fav_button);
        // Looked up in the fav_movie table by stream id; when there is no entry the outline icon
        // is shown.
        favoriteButton.setImageResource(database.hasMovieStream("fav_movie", streamId)
                ? R.drawable.ic_cs_favorite : R.drawable.ic_cs_favorite_border);
        downloadProgress = findViewById(R.id.download_progress);
        downloadButton = findViewById(R.id.download_button);
        plotView = findViewById(R.id.plot);
        castView = findViewById(R.id.cast);
        directorView = findViewById(R.id.director);
        releaseView = findViewById(R.id.release);
        durationView = findViewById(R.id.duration);
        ratingView = findViewById(R.id.rating);
        ratingStar1 = findViewById(R.id.rating_star1);
        ratingStar2 = findViewById(R.id.rating_star2);
        ratingStar3 = findViewById(R.id.rating_star3);
        ratingStar4 = findViewById(R.id.rating_star4);
        ratingStar5 = findViewById(R.id.rating_star5);

        ProgressBar playProgress = findViewById(R.id.play_progress);
        TextView playText = findViewById(R.id.play_text);

        // Boolean.TRUE.equals treats a null answer as no saved position.
        if (Boolean.TRUE.equals(database.hasTitle("movie_seek", streamId, streamName))) {
            playText.setText(R.string.resume);

            try{
                // A stored value of 0 or less hides the bar, and a value of 40 shows it at 40. A
                // value outside the int range makes toIntExact throw, and the catch turns that
                // into a hidden bar.
                long timeForDown = database.getSeekFull("movie_seek", streamId, streamName);
                if (timeForDown > NO_VALUE) {
                    playProgress.setVisibility(View.VISIBLE);
                    playProgress.setProgress(Math.toIntExact(timeForDown));
                } else {
                    playProgress.setVisibility(View.GONE);
                }
            } catch (Exception e){
                playProgress.setVisibility(View.GONE);
            }
        } else {
            playText.setText(R.string.play);
            playProgress.setVisibility(View.GONE);
        }

        playButton.setOnClickListener(new DetailsClickListener(this, 2));
        downloadButton.setOnClickListener(new DetailsClickListener(this, 3));

        findViewById(R.id.play_pause).setOnClickListener(new DetailsClickListener(this, 4));
        findViewById(R.id.play_stop).setOnClickListener(new DetailsClickListener(this, 5));
        findViewById(R.id.add_fav).setOnClickListener(new DetailsClickListener(this, 6));
        findViewById(R.id.play).setOnClickListener(new DetailsClickListener(this, 7));

        LinearLayout adView = findViewById(R.id.adView);
        presenter.loadBannerAd(adView, AppConfig.adType);

        if(DeviceUtils.isTvBox(this)) {
            findViewById(R.id.play_pause).requestFocus();
        }

        // A movie already in the download queue shows its progress from the start.
        if (DownloadService.idList.contains(streamId)) {
            updateDownloadProgress();
        }

        // Registered during onCreate because the activity result API refuses registration once the
        // activity has started.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new DialogHolder(this, 24));

        loadMovieInfo();
    }

    public void loadMovieInfo() {
        // Without a connection only a toast appears and no request is sent.
        if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this, getString(R.string.network_not_available), 0);
        } else {
            // The request names get_vod_info, with vod_id set to the stream id, plus the stored
            // user name and password; ImageLoadCallback receives the result.
            new LiveSearchTask(this, new ImageLoadCallback(this, 6) ,
                    AppUtils.buildRequest(
                            "get_vod_info", "vod_id", streamId,
                            sessionManager.getUserName(), sessionManager.getPassword()
                    )
            ).execute();
        }
    }

    public void hideLoading() {
        // Boolean.TRUE.equals sends a null preference to the dialog branch; the inline branch
        // hides and empties adContainer and leaves the dialog alone.
        if (Boolean.TRUE.equals(sessionManager.useInlineLoader())) {
            adContainer.setVisibility(View.GONE);
            adContainer.removeAllViews();
        } else if (progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    public void updateDownloadProgress() {
        try {
            // A null or empty download list hides both the progress bar and the download button.
            if (DownloadService.downloadItems != null && !DownloadService.downloadItems.isEmpty()) {
                // find this movie in the download list
                boolean found = false;
                int i = NO_VALUE;
                // Linear search in which i stays at the matching index. With items for ids 7 and
                // 12 and streamId 12, it stops at 1 and shows item 1's progress.
                for (; i < DownloadService.downloadItems.size(); i++) {
                    // streamId.equals throws if the intent carried no stream id; the catch absorbs
                    // that, and the finally block still reschedules.
                    if (streamId.equals(DownloadService.downloadItems.get(i).streamId)) {
                        found = true;
                        break;
                    }
                }

                if (found) {
                    if (playbackState != null) {
                        playbackState.isDownloading = true;
                    }
                    downloadProgress.setVisibility(View.VISIBLE);
                    downloadButton.setVisibility(View.VISIBLE);
                    downloadProgress.setProgress(DownloadService.downloadItems.get(i).progress);
                }else {
                    downloadProgress.setVisibility(View.GONE);
                    downloadButton.setVisibility(View.GONE);
                }
            } else {
                downloadProgress.setVisibility(View.GONE);
                downloadButton.setVisibility(View.GONE);
            }
        }catch(Exception ex){
            // ignored, the next update is scheduled below
        } finally {
            // Removing before posting leaves at most one pending post, so repeated calls do not
            // multiply the one-second updates.
            handler.removeCallbacks(progressUpdater);
            handler.postDelayed(progressUpdater, 1000);
        }
    }

    @Override
    public void onPause() {
        try {
            // Drops the pending progress update while the screen is paused.
            handler.removeCallbacks(progressUpdater);
        }catch (Exception e){
            Log.e("DetailsMovieActivity", "onPause: ", e);
        }
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press is handled; every other action and key goes to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;

                case KeyEvent.KEYCODE_HOME:
                    AppUtils.openHome(this);
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
