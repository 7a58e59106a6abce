/*
 * Serves many screens from one class. kind fixes which screen target is, and each callback method
 * casts target to that screen's class. A kind paired with a different target throws
 * ClassCastException when its callback runs. List loads show progress in onStart, check in onEnd
 * that the screen is still open, and then fill the screen's own lists and adapters. Kinds 14 and
 * 16 hand both calls to a fresh screen callback. Login, guide, picker and message answers each
 * arrive through their own method and assume one kind.
 */
package callback;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.ArrayList;

import app.adapter.CardGridAdapter;
import app.adapter.CategoryAdapter;
import app.adapter.MixedAdapter;
import app.prefs.AppPrefs;
import app.storage.StreamDatabase;
import app.util.AppUtils;
import app.welmetro.listeners.FilterItemListener;
import app.welmetro.listeners.FilterPlaylistListener;
import app.welmetro.listeners.GenericCallback;
import app.welmetro.listeners.LiveTvDataCallback;
import app.welmetro.listeners.MovieLoadCallback;
import app.welmetro.listeners.SearchEditorListener;
import app.welmetro.listeners.SearchTextWatcher;
import app.welmetro.listeners.SeriesActivityListener;
import callbacks.SearchCallback;
import events.EpgCallback;
import events.MessageResultListener;
import interfaces.LoginListener;
import lantevik.welmetro.activity.AddPlaylistActivity;
import lantevik.welmetro.activity.EPGOneActivity;
import lantevik.welmetro.activity.ExoPlayerActivity;
import lantevik.welmetro.activity.FilterActivity;
import lantevik.welmetro.activity.FilterPlaylistActivity;
import lantevik.welmetro.activity.LiveTvActivity;
import lantevik.welmetro.activity.LocalStorageActivity;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.SeriesActivity;
import lantevik.welmetro.activity.SignInActivity;
import lantevik.welmetro.activity.SignInDeviceActivity;
import model.LoginInfo;
import model.LoginResult;
import model.UserAccount;
import lantevik.welmetro.R;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * One callback class for many screens; kind picks the role and target is the screen (or view) it
 * acts on. Image loads (kinds 6 and 24, target a ProgressBar) hide the spinner when done. List
 * loads report to their screen: 5 a playlist added on AddPlaylistActivity, 8 the guide of
 * EPGOneActivity, 10 and 11 the categories of FilterActivity and FilterPlaylistActivity, 14 and
 * 16 a page of live channels or movies, 18 a page of series, 20 the accounts of this device. 15
 * plays a video picked from the device, 19 signs in the account typed on SignInActivity. Kinds 7
 * (downloads list), 12 (gallery) and the launcher's refresh only hand their screen on through
 * target.
 */
public final class ImageLoadCallback implements com.squareup.picasso.Callback, SearchCallback, EpgCallback, ActivityResultCallback, LoginListener, MessageResultListener {
    /**
     * The caller chooses the kind and the switches below read it. Any kind not listed falls to the
     * default branch, which expects a SignInDeviceActivity.
     */
    public final int kind;
    public final Object target;

    public ImageLoadCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Picasso success and failure end the same way by hiding the ProgressBar given as target, so
     * the image kinds must pass a ProgressBar.
     */
    @Override
    public void onSuccess() {
        ((ProgressBar) target).setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {
        ((ProgressBar) target).setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        switch (kind) {
            case 5:
                ((AddPlaylistActivity) target).progressDialog.show();
                break;
            case 8:
                ((EPGOneActivity) target).progressBar.setVisibility(View.VISIBLE);
                break;
            case 10:
                ((FilterActivity) target).progressDialog.show();
                break;
            case 11:
                ((FilterPlaylistActivity) target).progressDialog.show();
                break;
            case 14:
                // A new LiveTvDataCallback of kind 1 is made for each call, so this object carries
                // nothing between onStart and onEnd. Kind 16 does the same for movies.
                new LiveTvDataCallback((LiveTvActivity) target, 1).onStart();
                break;
            case 16:
                new MovieLoadCallback((MovieActivity) target, 1).onStart();
                break;
            case 18: {
                SeriesActivity activity = (SeriesActivity) target;
                // The spinner replaces the grid only for the first page.
                if (activity.seriesItems.isEmpty()) {
                    activity.loadingBar.setVisibility(View.VISIBLE);
                    activity.emptyContainer.setVisibility(View.GONE);
                }
                break;
            }
            case 19:
                ((SignInActivity) target).showLoading(true);
                break;
            case 25:
                // The report form shows no progress; the answer comes as a toast.
                break;
            case 21:
                ((lantevik.welmetro.activity.TrialAccountActivity) target).progressDialog.show();
                break;
            // The default covers kind 20 and every unlisted kind.
            default:
                ((SignInDeviceActivity) target).progressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onEnd(String success, ArrayList list) {
        switch (kind) {
            case 21: {
                // The trial account that the relay made ("add_trial"): shown, then signed in.
                lantevik.welmetro.activity.TrialAccountActivity activity = (lantevik.welmetro.activity.TrialAccountActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
                activity.progressDialog.dismiss();
                // A failed answer and an empty list both end as the login error. Only the first
                // returned account is used.
                if (!success.equals("1") || list.isEmpty()) {
                    Toast.makeText(activity, activity.getString(R.string.err_login_failed), Toast.LENGTH_SHORT).show();
                    return;
                }
                UserAccount account = (UserAccount) list.get(0);
                activity.usernameView.setText(account.userName);
                activity.passwordView.setText(account.userPass);
                activity.detailsContainer.setVisibility(View.VISIBLE);
                // The shown account is signed in straight away with its own name, password, URL
                // and type. A new welcome dialog is given the user name.
                new app.iptv.task.LoginTask(new app.net.http2.Request(activity, new app.dialog.WelcomeDialog(activity, account.userName),
                        account.userName, account.userPass, account.userUrl, account.userType),
                        account.userUrl, AppUtils.buildLoginForm(account.userName, account.userPass)).execute();
                break;
            }
            case 5: {
                AddPlaylistActivity activity = (AddPlaylistActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
                activity.progressDialog.dismiss();
                if (!success.equals("1")) {
                    Toast.makeText(activity, activity.getString(R.string.err_login_failed), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The playlist is kept as a users-list entry (type playlist, its name and URL)
                // and becomes the current login.
                String name = activity.etName.getText().toString();
                // isFile is a Boolean, and TRUE.equals treats null as false. A screen that never
                // set it uses the typed URL, trimmed; a picked file uses fileUrl as it is.
                String url = Boolean.TRUE.equals(activity.isFile) ? activity.fileUrl : activity.etUrl.getText().toString().trim();
                AppPrefs prefs = new AppPrefs(activity, 18);
                // The id returned by addUser becomes the current user id, tying the new list entry
                // to this login.
                prefs.setUserId(new StreamDatabase(activity).addUser(new UserAccount("", name, "", "", url, "playlist")));
                prefs.setLoginType("playlist");
                prefs.setAccountName(name);
                AppUtils.openHome(activity);
                break;
            }
            case 10: {
                FilterActivity activity = (FilterActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
                activity.progressDialog.dismiss();
                // Only a "1" answer with items fills the list, selects the first category and
                // wires the search box with listeners of kind 3. Otherwise the empty view is
                // updated and the search box gets no listeners.
                if (success.equals("1") && !list.isEmpty()) {
                    activity.filterItems.addAll(list);
                    activity.categoryAdapter = new CategoryAdapter(activity, activity.filterItems, new FilterItemListener(activity, 0));
                    activity.sortRecyclerView.setAdapter(activity.categoryAdapter);
                    activity.selectCategory(0);
                    EditText search = activity.findViewById(R.id.et_search);
                    search.setOnEditorActionListener(new SearchEditorListener(activity, 3));
                    search.addTextChangedListener(new SearchTextWatcher(activity, 3));
                } else {
                    activity.updateEmptyView();
                }
                break;
            }
            case 11: {
                FilterPlaylistActivity activity = (FilterPlaylistActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
                activity.progressDialog.dismiss();
                // Works as kind 10 does, but for playlists: listener kinds 2 and 4, and
                // updateEmptyState for the empty case.
                if (success.equals("1") && !list.isEmpty()) {
                    activity.playlists.addAll(list);
                    activity.listAdapter = new CategoryAdapter(activity, activity.playlists, new FilterPlaylistListener(activity, 2));
                    activity.recyclerView.setAdapter(activity.listAdapter);
                    activity.selectCategory(0);
                    EditText search = activity.findViewById(R.id.et_search);
                    search.setOnEditorActionListener(new SearchEditorListener(activity, 4));
                    search.addTextChangedListener(new SearchTextWatcher(activity, 4));
                } else {
                    activity.updateEmptyState();
                }
                break;
            }
            case 14:
                new LiveTvDataCallback((LiveTvActivity) target, 1).onEnd(success, list);
                break;
            case 16:
                new MovieLoadCallback((MovieActivity) target, 1).onEnd(success, list);
                break;
            case 18: {
                SeriesActivity activity = (SeriesActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
                // The spinner is hidden before the end-of-list check, so an ignored page still
                // clears it.
                activity.loadingBar.setVisibility(View.GONE);
                // Once an empty page has marked the end of the list, later pages are ignored.
                if (Boolean.TRUE.equals(activity.loadingFlag)) {
                    return;
                }
                // A page with items grows the list and the page number. Example: 20 series shown
                // plus a page of 10 gives size 30, so notifyItemRangeInserted(20, 10) adds only
                // the new rows.
                if (success.equals("1") && !list.isEmpty()) {
                    activity.seriesItems.addAll(list);
                    activity.selectedPage++;
                    // refreshFlag tells whether the adapter already exists. The first page builds
                    // it and sets the flag, and later pages only notify.
                    if (Boolean.TRUE.equals(activity.refreshFlag)) {
                        activity.gridAdapter.notifyItemRangeInserted(activity.seriesItems.size() - list.size(), list.size());
                    } else {
                        activity.gridAdapter = new CardGridAdapter(activity, activity.seriesItems, new SeriesActivityListener(activity, 1));
                        activity.categoryList.setAdapter(activity.gridAdapter);
                        activity.refreshFlag = Boolean.TRUE;
                    }
                } else if (success.equals("1")) {
                    activity.loadingFlag = Boolean.TRUE;
                }
                activity.updateEmptyState();
                // pendingFlag goes back to FALSE after every handled page; the early returns above
                // leave it unchanged.
                activity.pendingFlag = Boolean.FALSE;
                break;
            }
            default: {
                SignInDeviceActivity activity = (SignInDeviceActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
                // Device accounts are appended and shown through a MixedAdapter with
                // GenericCallback kind 12. updateListVisibility runs whether or not anything came
                // back.
                if (success.equals("1") && !list.isEmpty()) {
                    activity.items.addAll(list);
                    activity.recyclerView.setAdapter(new MixedAdapter(activity, activity.items, new GenericCallback(activity, 12)));
                }
                activity.updateListVisibility();
                break;
            }
        }
    }

    @Override
    public void onEpgLoaded(ArrayList list) {
        // Kind 8: the guide answer hides the spinner and hands the list to the static
        // showListings.
        EPGOneActivity activity = (EPGOneActivity) target;
        if (!activity.isFinishing()) {
            activity.progressBar.setVisibility(View.GONE);
            EPGOneActivity.showListings(activity, list);
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        // Kind 15: only RESULT_OK with an Intent that carries a Uri opens the player; a cancelled
        // pick does nothing.
        ActivityResult result = (ActivityResult) obj;
        LocalStorageActivity activity = (LocalStorageActivity) target;
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null && result.getData().getData() != null) {
            Uri uri = result.getData().getData();
            Intent intent = new Intent(activity, ExoPlayerActivity.class);
            intent.putExtra("player_type", "local");
            // The Uri's last path segment serves as the title and the full Uri string as
            // video_url, with player_type local.
            intent.putExtra("video_name", uri.getLastPathSegment());
            intent.putExtra("video_url", uri.toString());
            activity.startActivity(intent);
        }
    }

    @Override
    public void onLoginSuccess(String status, LoginResult user, LoginInfo server, String allowedFormats) {
        // Kind 19: the target is the SignInActivity whose form was sent.
        SignInActivity activity = (SignInActivity) target;
        if (activity.isFinishing()) {
            return;
        }
        activity.showLoading(false);
        if (!status.equals("1")) {
            Toast.makeText(activity, activity.getString(R.string.err_login_failed), Toast.LENGTH_SHORT).show();
            return;
        }
        // The account is stored as the form holds it: name, user, password and the server URL
        // with its spaces removed; XUI mode gives the one_ui home, stream mode the stream home.
        String type = Boolean.TRUE.equals(activity.isXuiMode) ? "xui" : "stream";
        // The text of the port field is stored as the account's name and is reused below as the
        // account name in prefs.
        String userId = activity.dnsRepository.addUser(new UserAccount("", activity.port.getText().toString(),
                activity.username.getText().toString(), activity.password.getText().toString(),
                activity.host.getText().toString().replace(" ", ""), type));
        AppPrefs prefs = activity.prefs;
        prefs.setUserId(userId);
        prefs.setLoginDetails(user, server);
        prefs.setUiMode(type.equals("xui") ? "one_ui" : "stream");
        // The live format comes from the allowed formats. An empty string gives 0, one containing
        // m3u8 gives 2 and any other gives 1; a null string would throw.
        if (allowedFormats.isEmpty()) {
            prefs.setLiveFormat(0);
        } else {
            prefs.setLiveFormat(allowedFormats.contains("m3u8") ? 2 : 1);
        }
        prefs.setAccountName(activity.port.getText().toString());
        SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.editor;
        editor.putBoolean("first_open", false);
        editor.putBoolean("islogged", true);
        editor.putBoolean("autologin", true);
        editor.apply();
        Toast.makeText(activity, "Login successfully.", Toast.LENGTH_SHORT).show();
        AppUtils.openThemeActivity(activity);
    }

    /** Kind 25, a report sent from the report form (ActionClickListener2): the server's answer. */
    @Override
    public void onMessage(String result, String success, String message) {
        // target here is a messaging.ActionCallback whose activity field must be a Context. The
        // message is shown as given, and result and success are not read.
        android.content.Context context = (android.content.Context) ((messaging.ActionCallback) target).activity;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
